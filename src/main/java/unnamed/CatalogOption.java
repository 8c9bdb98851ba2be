package unnamed;

import java.util.ArrayList;

/**
 * A labelled choice of a check box group or spinner.
 */
public class CatalogOption extends CatalogItem {

	private static final long serialVersionUID = 1L;

	public String label = "";

	public CatalogOption(JsonObject json) throws JsonException {
		super(json);
		label = json.has("Label") ? json.getString("Label") : "";
	}

	/** Parses the array under key; an absent key gives an empty list. */
	public static ArrayList<CatalogOption> parseList(JsonObject json, String key) throws JsonException {
		ArrayList<CatalogOption> list = new ArrayList<CatalogOption>();
		if (json.has(key)) {
			JsonArray array = json.getArray(key);
			for (int i = 0; i < array.items.size(); i++) {
				list.add(new CatalogOption(array.get(i)));
			}
		}
		return list;
	}
}
