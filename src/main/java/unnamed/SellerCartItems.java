/*
 * Builds one seller's group in a cart checkout from JSON. The name and both lists get their
 * defaults before the null check, so a null object gives seller 0, name "", no lines, no discounts
 * and freight null. Lines and discounts keep the order of their arrays.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The cart lines of one seller in a cart checkout, with the seller's freight and discounts.
 */
public final class SellerCartItems implements Serializable {

	private static final long serialVersionUID = 1L;
	public int sellerUid;
	public String sellerName;
	public ArrayList<CartItem> items;
	public Freight freight;
	public ArrayList<DiscountInfo> discounts;

	public SellerCartItems(JsonObject json) throws JsonException{
		
		sellerName = "";
		items = new ArrayList<CartItem>();
		discounts = new ArrayList<DiscountInfo>();
		if (json != null)
		{
			sellerUid = (json.has("SellerUid") ? json.getInt("SellerUid"):0);
			sellerName = (json.has("SellerName") ? json.getString("SellerName"):"");
			if (json.has("Items"))
			{
				JsonArray array = json.getArray("Items");
				for (int i = 0; i < array.items.size(); i++)
				{
					items.add(new CartItem(array.get(i)));
				}
			}
			// The freight is read from the key "Yunfei" and stays null when that key is absent, so
			// readers must check it before use.
			freight = (json.has("Yunfei") ? new Freight(json.getObject("Yunfei")):null);
			if (json.has("Discounts"))
			{
				JsonArray array = json.getArray("Discounts");
				for (int i = 0; i < array.items.size(); i++)
				{
					discounts.add(new DiscountInfo(array.get(i)));
				}
			}
		}
	}
}
