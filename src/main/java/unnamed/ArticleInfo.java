package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An article's title and the actions its page links point at by index.
 */
public class ArticleInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String title = "";
	public ArrayList<ActionItem> items = new ArrayList<ActionItem>();

	public ArticleInfo(JsonObject json) throws JsonException {
		title = json.has("Title") ? json.getString("Title") : "";
		items = ActionItem.parseList(json, "Items");
	}
}
