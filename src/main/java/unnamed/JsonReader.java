package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Reads the whole JSON text of a response from a reader.
 */
public class JsonReader {

	final String text;

	public JsonReader(Reader reader) throws IOException {
		BufferedReader in = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader);
		StringBuilder sb = new StringBuilder();
		char[] buf = new char[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			sb.append(buf, 0, n);
		}
		text = sb.toString();
	}
}
