package unnamed;

import java.util.ArrayList;

/**
 * Answer of /action/Catalog: the options of the spinner that depends on the chosen value.
 */
public class ActionResult {

	public PageResult page;
	public ArrayList<CatalogOption> items;

	public ActionResult(JsonObject json) throws JsonException {
		page = new PageResult(json.has("StatusInfo") ? json.getObject("StatusInfo") : new JsonObject("{}"));
		items = CatalogOption.parseList(json, "Items");
	}
}
