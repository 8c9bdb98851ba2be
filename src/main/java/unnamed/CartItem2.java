/*
 * Reads one shop of an order from JSON: the two uids as strings, and an Items array turned into
 * Line objects in array order. A null object gives empty uids and an empty list, and absent keys
 * fall back to "" or 0.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One shop of a "buy now" order: the buyer and seller uids and the order lines.
 */
public final class CartItem2 implements Serializable {

	private static final long serialVersionUID = 1L;
	public String buyerUid;
	public String sellerUid;
	public ArrayList<Line> items;

	public CartItem2(JsonObject json) throws JsonException{
		
		buyerUid = "";
		sellerUid = "";
		items = new ArrayList<Line>();
		if (json != null)
		{
			buyerUid = (json.has("BuyerUid") ? json.getString("BuyerUid"):"");
			sellerUid = (json.has("SellerUid") ? json.getString("SellerUid"):"");
			if (json.has("Items"))
			{
				JsonArray array = json.getArray("Items");
				for (int i = 0; i < array.items.size(); i++)
				{
					items.add(new Line(array.get(i)));
				}
			}
		}
	}

	/** One goods line: count is what the buyer orders, cartKey names the line for pricing. */
	public static final class Line implements Serializable {
		private static final long serialVersionUID = 1L;
		public String cartKey;
		public long itemId;
		public long skuId;
		public String title;
		public String skuName;
		public String imageUrl;
		public PriceInfo price;
		public int count;
		public int stock;

		/**
		 * Unlike the outer constructor, Line does not test json for null, so each Items entry has
		 * to be an object.
		 */
		Line(JsonObject json) throws JsonException {
			cartKey = (json.has("CartKey") ? json.getString("CartKey"):"");
			itemId = (json.has("ItemId") ? json.getLong("ItemId"):0);
			skuId = (json.has("SkuId") ? json.getLong("SkuId"):0);
			title = (json.has("Title") ? json.getString("Title"):"");
			skuName = (json.has("SkuName") ? json.getString("SkuName"):"");
			imageUrl = (json.has("ImageUrl") ? json.getString("ImageUrl"):"");
			// PriceInfo is built even from a null object when Price is absent, so price is never
			// null on a parsed line.
			price = new PriceInfo(json.has("Price") ? json.getObject("Price") : null);
			count = (json.has("Count") ? json.getInt("Count"):0);
			stock = (json.has("Stock") ? json.getInt("Stock"):0);
		}
	}
}
