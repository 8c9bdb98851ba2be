package unnamed;

import java.io.Serializable;

/**
 * A link shown under an item detail; a tap opens its action.
 */
public class LinkItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public ActionItem actionItem;

	public LinkItem(JsonObject json) throws JsonException {
		actionItem = json.has("ActionItem") ? new ActionItem(json.getObject("ActionItem")) : new ActionItem();
	}
}
