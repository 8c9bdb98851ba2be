/*
 * Parses the cart reply into its status and one CartGroup per Groups entry, kept in server order.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's shopping cart, grouped by shop.
 */
public final class CartResult implements Serializable {

	private static final long serialVersionUID = 1L;
	public PageResult result;
	public ArrayList<CartGroup> groups;

	public CartResult(JsonObject json) throws JsonException{
		
		groups = new ArrayList<CartGroup>();
		if (json != null)
		{
			// Stays null when StatusInfo is absent, so callers test it before reading the status.
			result = (json.has("StatusInfo") ? new PageResult(json.getObject("StatusInfo")):null);
			if (json.has("Groups"))
			{
				JsonArray array = json.getArray("Groups");
				for (int i = 0; i < array.items.size(); i++)
				{
					groups.add(new CartGroup(array.get(i)));
				}
			}
		}
	}
}
