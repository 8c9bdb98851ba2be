package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A titled group of action items, such as a home grid cell or a strip of sub tabs.
 */
public class ActionGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public String title = "";
	public String iconUrl = "";
	public ArrayList<ActionItem> items = new ArrayList<ActionItem>();

	public ActionGroup() {
	}

	public ActionGroup(JsonObject json) throws JsonException {
		if (json.has("ID")) id = json.getInt("ID");
		if (json.has("Title")) title = json.getString("Title");
		if (json.has("IconUrl")) iconUrl = json.getString("IconUrl");
		items = ActionItem.parseList(json, "ActionItems");
	}
}
