package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of a forum/category list: a titled entry with icon, image and actions. type is the
 * list type a tap reloads with; targetId the target a grid tap switches to.
 */
public class ForumItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id = "";
	public int type;
	public int level;
	public String title = "";
	public String url = "";
	public String iconUrl = "";
	public String imageUrl = "";
	public String targetId = "";
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

	public ForumItem() {
	}

	public ForumItem(JsonObject json) throws JsonException {
		id = json.has("ID") ? json.getString("ID") : "";
		type = json.has("Type") ? json.getInt("Type") : 0;
		level = json.has("Level") ? json.getInt("Level") : 0;
		title = json.has("Title") ? json.getString("Title") : "";
		url = json.has("Url") ? json.getString("Url") : "";
		iconUrl = json.has("IconUrl") ? json.getString("IconUrl") : "";
		imageUrl = json.has("ImageUrl") ? json.getString("ImageUrl") : "";
		targetId = json.has("TargetID") ? json.getString("TargetID") : "";
		actions = ActionItem.parseList(json, "Actions");
	}

	/** Parses the array under key into forum items; an absent key gives an empty list. */
	public static ArrayList<ForumItem> parseList(JsonObject json, String key) throws JsonException {
		ArrayList<ForumItem> list = new ArrayList<ForumItem>();
		if (json.has(key)) {
			JsonArray array = json.getArray(key);
			for (int i = 0; i < array.items.size(); i++) {
				list.add(new ForumItem(array.get(i)));
			}
		}
		return list;
	}
}
