package unnamed;

import java.io.Serializable;

/**
 * A value a form field can take.
 */
public class CatalogItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String value = "";

	public CatalogItem(JsonObject json) throws JsonException {
		value = json.has("Value") ? json.getString("Value") : "";
	}
}
