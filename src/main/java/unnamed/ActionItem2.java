package unnamed;

import java.util.ArrayList;

/**
 * One field of a server form. uiControl picks the input (see ActionView.addItemView), key is the
 * parameter name it is sent under, value its preset value and options the choices of a check
 * box group or spinner. catalogId names the catalog that fills a spinner from the one above it.
 */
public class ActionItem2 extends ActionItem {

	private static final long serialVersionUID = 1L;

	public String key = "";
	public String value = "";
	public ArrayList<CatalogOption> options = new ArrayList<CatalogOption>();

	public ActionItem2(JsonObject json) throws JsonException {
		super(json);
		key = json.has("Key") ? json.getString("Key") : "";
		value = json.has("Value") ? json.getString("Value") : "";
		options = CatalogOption.parseList(json, "Options");
	}
}
