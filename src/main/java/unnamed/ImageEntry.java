package unnamed;

import java.io.Serializable;

/**
 * One picture of a list (comment, dynamic, picture wall): its URL and, when the server gives
 * them, its pixel size.
 */
public final class ImageEntry implements Serializable {

	private static final long serialVersionUID = 1L;
	public String imageUrl = "";
	public int width;
	public int height;

	public ImageEntry() {
	}

	public ImageEntry(JsonObject json) throws JsonException {
		imageUrl = (json.has("ImageUrl") ? json.getString("ImageUrl") : "");
		width = (json.has("Width") ? json.getInt("Width") : 0);
		height = (json.has("Height") ? json.getInt("Height") : 0);
	}
}
