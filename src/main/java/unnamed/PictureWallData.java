package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The description pictures of an item, shown one under the other on the picture wall.
 */
public class PictureWallData implements Serializable {

	private static final long serialVersionUID = 1L;

	public List<ImageEntry> images = new ArrayList<ImageEntry>();

	public PictureWallData(JsonObject json) throws JsonException {
		if (json.has("Images")) {
			JsonArray array = json.getArray("Images");
			for (int i = 0; i < array.items.size(); i++) {
				images.add(new ImageEntry(array.get(i)));
			}
		}
	}
}
