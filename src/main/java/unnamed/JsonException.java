package unnamed;

/**
 * Thrown when a JSON text cannot be parsed or a key is missing or of another type.
 */
public class JsonException extends Exception {

	private static final long serialVersionUID = 1L;

	public JsonException(String message) {
		super(message);
	}
}
