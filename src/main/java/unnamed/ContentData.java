package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One content (article) page: the HTML body, its title, the menu actions and the page's own
 * action items (ArticleInfo.items, picked by "action" links in the HTML).
 */
public class ContentData extends ArticleInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public PageResult result;
	public ArrayList<ActionItem> menuItems = new ArrayList<ActionItem>();
	/** HTML of the requested page. */
	public String content = "";
	/** Address of the original web page, "" when there is none. */
	public String webUrl = "";

	public ContentData(JsonObject json) throws JsonException {
		super(json);
		result = new PageResult(json.has("StatusInfo") ? json.getObject("StatusInfo") : new JsonObject("{}"));
		menuItems = ActionItem.parseList(json, "MenuItems");
		content = json.has("Content") ? json.getString("Content") : "";
		webUrl = json.has("WebUrl") ? json.getString("WebUrl") : "";
	}
}
