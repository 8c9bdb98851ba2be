package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Media area: files to download (/media/files/<name>, seeded, and every upload), web page uploads
 * (/media/upload, multipart), the list of files (/media/files), picture uploads
 * (/api/PicUpload, stored as files pic<id>.jpg) and the app update (/utility/Update, the app
 * sends its Version).
 */
final class Media implements Backend.Area {

	/** A stored file by name, in the order stored. */
	private final Map<String, byte[]> files = new LinkedHashMap<>();
	private int pictures;
	private final JsonObject update;

	Media(Store store) {
		JsonObject seed = store.seed("media");
		update = seed.getAsJsonObject("Update");
		for (JsonElement element : seed.getAsJsonArray("Files")) {
			JsonObject file = element.getAsJsonObject();
			files.put(file.get("Name").getAsString(), file.get("Text").getAsString().getBytes(StandardCharsets.UTF_8));
		}
	}

	public void addRoutes(Map<String, Backend.Route> routes) {
		routes.put("utility/update", this::update);
		routes.put("media/upload", this::upload);
		routes.put("media/files", request -> listed(Backend.ok("")));
		routes.put("api/picupload", this::picUpload);
	}

	/** The bytes of the file that the route key names (media/files/<name>), or null. */
	byte[] file(String key) {
		String name = nameOf(key);
		return name == null ? null : files.get(name);
	}

	String type(String key) {
		String name = nameOf(key).toLowerCase();
		return name.endsWith(".html") ? "text/html; charset=utf-8" : name.endsWith(".txt") ? "text/plain; charset=utf-8" : "application/octet-stream";
	}

	private String nameOf(String key) {
		for (String name : files.keySet()) {
			if (Backend.routeKey("/media/files/" + name).equals(key)) {
				return name;
			}
		}
		return null;
	}

	/** A newer version than the app's is offered with its download; else the app is up to date. */
	private JsonObject update(Backend.Request request) {
		String version = update.get("Version").getAsString();
		if (compare(version, request.get("Version")) <= 0) {
			return Backend.fail("当前已是最新版本");
		}
		JsonObject answer = Backend.ok("");
		answer.addProperty("Version", version);
		answer.addProperty("Info", update.get("Info").getAsString());
		answer.addProperty("DownloadUrl", "http://www.shopserver.example/media/files/" + update.get("File").getAsString());
		return answer;
	}

	/** Dotted version numbers compared part by part; a missing or empty part is 0. */
	private static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return Integer.compare(p, q);
			}
		}
		return 0;
	}

	/** A web page's form upload: every file part is stored under its file name. */
	private JsonObject upload(Backend.Request request) {
		List<Part> parts = files(request);
		if (parts.isEmpty()) {
			return Backend.fail("没有收到文件");
		}
		for (Part part : parts) {
			files.put(part.fileName, part.data);
		}
		return listed(Backend.ok("上传成功"));
	}

	/** The answer with Files [{Name, Size, Url}]. */
	private JsonObject listed(JsonObject answer) {
		JsonArray list = new JsonArray();
		for (Map.Entry<String, byte[]> file : files.entrySet()) {
			JsonObject entry = new JsonObject();
			entry.addProperty("Name", file.getKey());
			entry.addProperty("Size", file.getValue().length);
			entry.addProperty("Url", "/media/files/" + file.getKey());
			list.add(entry);
		}
		answer.add("Files", list);
		return answer;
	}

	/** Pictures of a review: each stored as file pic<id>.jpg, answered as Pics [{Id}]. */
	private JsonObject picUpload(Backend.Request request) {
		List<Part> parts = files(request);
		if (parts.isEmpty() || parts.get(0).data.length == 0) {
			return Backend.fail("没有收到图片");
		}
		JsonArray pics = new JsonArray();
		for (Part part : parts) {
			String id = String.valueOf(++pictures);
			files.put("pic" + id + ".jpg", part.data);
			JsonObject pic = new JsonObject();
			pic.addProperty("Id", id);
			pics.add(pic);
		}
		JsonObject answer = Backend.ok("");
		answer.add("Pics", pics);
		return answer;
	}

	private static final class Part {
		String fileName;
		byte[] data;
	}

	/** The file parts of a multipart body. */
	private static List<Part> files(Backend.Request request) {
		List<Part> parts = new ArrayList<>();
		int at = request.contentType.indexOf("boundary=");
		if (at < 0) {
			return parts;
		}
		byte[] body = request.body;
		byte[] delimiter = ("--" + request.contentType.substring(at + 9).trim()).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, delimiter, 0);
		while (start >= 0) {
			int headerStart = start + delimiter.length + 2;
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
			int next = indexOf(body, delimiter, headerStart);
			if (headerEnd < 0 || next < 0) {
				break;
			}
			String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
			int name = headers.indexOf("filename=\"");
			if (name >= 0) {
				Part part = new Part();
				String raw = headers.substring(name + 10, headers.indexOf('"', name + 10));
				part.fileName = URLDecoder.decode(raw, StandardCharsets.UTF_8);
				part.data = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
				parts.add(part);
			}
			start = next;
		}
		return parts;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
