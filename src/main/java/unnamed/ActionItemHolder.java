/*
 * Parses one order from JSON into shop name, status text, seller id, price, an opening action, its
 * actions and its goods. Missing keys leave empty strings, 0 or empty lists.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One order of the order list: shop, status, price, its goods and up to two actions.
 */
public final class ActionItemHolder implements Serializable {

	private static final long serialVersionUID = 1L;
	public int id;
	public String shopName;
	public String statusText;
	public PriceInfo price;
	/** The seller's uid, sent as toUID. */
	public String sellerId;
	/** Opens the order detail. */
	public ActionItem item;
	public ArrayList<ActionItem> actions;
	public ArrayList<OrderItem> goods;

	public ActionItemHolder(JsonObject json) throws JsonException{
		
		// Set before the null check, so even a null json leaves empty strings and lists rather
		// than nulls.
		shopName = "";
		statusText = "";
		sellerId = "";
		actions = new ArrayList<ActionItem>();
		goods = new ArrayList<OrderItem>();
		if (json != null)
		{
			id = (json.has("Id") ? json.getInt("Id"):0);
			shopName = (json.has("ShopName") ? json.getString("ShopName"):"");
			statusText = (json.has("StatusText") ? json.getString("StatusText"):"");
			sellerId = (json.has("SellerId") ? json.getString("SellerId"):"");
			item = (json.has("Item") ? new ActionItem(json.getObject("Item")):new ActionItem());
			actions = ActionItem.parseList(json, "Actions");
			if (json.has("Goods"))
			{
				JsonArray array = json.getArray("Goods");
				for (int i = 0; i < array.items.size(); i++)
				{
					goods.add(new OrderItem(array.get(i)));
				}
			}
		}
		// The price is built in every case, from null when json is null or has no Price key.
		price = new PriceInfo(json != null && json.has("Price") ? json.getObject("Price") : null);
	}
}
