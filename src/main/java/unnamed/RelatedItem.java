package unnamed;

import java.io.Serializable;

/**
 * A related entry on the commodity page; the list is shown only when the first has a name.
 */
public class RelatedItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name = "";

	public RelatedItem(JsonObject json) throws JsonException {
		name = json.has("Name") ? json.getString("Name") : "";
	}
}
