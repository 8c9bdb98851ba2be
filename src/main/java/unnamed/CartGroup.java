/*
 * Builds one shop's group of cart lines from JSON, turning each Items entry into a CartItem in
 * array order. A null object leaves an empty name, no lines and zeros.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The cart lines of one shop.
 */
public final class CartGroup implements Serializable {

	private static final long serialVersionUID = 1L;
	public long shopId;
	public String groupName;
	public int stock;
	public ArrayList<CartItem> items;

	public CartGroup(JsonObject json) throws JsonException{
		
		groupName = "";
		items = new ArrayList<CartItem>();
		if (json != null)
		{
			shopId = (json.has("ShopId") ? json.getLong("ShopId"):0);
			groupName = (json.has("GroupName") ? json.getString("GroupName"):"");
			stock = (json.has("Stock") ? json.getInt("Stock"):0);
			if (json.has("Items"))
			{
				JsonArray array = json.getArray("Items");
				for (int i = 0; i < array.items.size(); i++)
				{
					CartItem item = new CartItem(array.get(i));
					// The group's id overrides any ShopId the line carried, so every line in a
					// group points at that group's shop.
					item.shopId = shopId;
					items.add(item);
				}
			}
		}
	}
}
