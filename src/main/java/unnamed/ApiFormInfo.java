package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A server form: its fields (items, ActionItem2), its buttons and how it is shown (mode 0 lists
 * the fields, any other mode shows a single text box sent with the first button). It is an
 * ActionGroup, so it travels as the ApiFormShowList extra that BaseActivity reads as one.
 */
public class ApiFormInfo extends ActionGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	public PageResult result;
	public int mode;
	public ArrayList<ActionItem> buttons = new ArrayList<ActionItem>();
	/** The form's address, null when the server sends none. */
	public String url;

	public ApiFormInfo(JsonObject json) throws JsonException {
		result = new PageResult(json.has("StatusInfo") ? json.getObject("StatusInfo") : new JsonObject("{}"));
		title = json.has("Title") ? json.getString("Title") : "";
		mode = json.has("Mode") ? json.getInt("Mode") : 0;
		if (json.has("Items")) {
			JsonArray array = json.getArray("Items");
			for (int i = 0; i < array.items.size(); i++) {
				items.add(new ActionItem2(array.get(i)));
			}
		}
		buttons = ActionItem.parseList(json, "Buttons");
		url = json.has("Url") ? json.getString("Url") : null;
	}
}
