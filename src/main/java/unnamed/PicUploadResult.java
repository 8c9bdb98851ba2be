package unnamed;

import java.util.ArrayList;

/**
 * Answer of the picture upload: the stored pictures.
 */
public final class PicUploadResult {
	public ArrayList pics = new ArrayList();

	public PicUploadResult(JsonObject json) throws JsonException {
		if (json.has("Pics")) {
			JsonArray array = json.getArray("Pics");
			for (int i = 0; i < array.items.size(); i++) {
				pics.add(new PicInfo(array.get(i)));
			}
		}
	}
}
