package unnamed;

import java.io.Serializable;

/**
 * One line of a cart list. Goods lines come from the server; shop header lines are built by the
 * views with no price and no goods (that null tells the adapters the two kinds apart). The order
 * confirm page also uses seller lines, which carry sellerName and the seller total.
 */
public final class CartItem implements Serializable {

	private static final long serialVersionUID = 1L;
	public long cartId;
	public int itemId;
	public long shopId;
	public String title;
	public String imageUrl;
	/** Opens the goods. */
	public ActionItem url;
	public PriceInfo price;
	/** The unit price of a goods line as a decimal string; null on header lines. */
	public Goods goods;
	public double totalPrice;
	public int quantity;
	public String sku;
	public String skuName;
	public int stock;
	public boolean checked;
	public String groupName;
	public String sellerName;
	public boolean hasDiscount;
	public String discountKey;
	public int payTypeFlag;
	public String payTypeText;
	public int shippingTypeFlag;
	public String shippingTypeText;

	public CartItem() {
	}

	public CartItem(JsonObject json) throws JsonException{
		
		title = "";
		imageUrl = "";
		sku = "";
		skuName = "";
		payTypeText = "";
		shippingTypeText = "";
		if (json != null)
		{
			cartId = (json.has("CartId") ? json.getLong("CartId"):0);
			itemId = (json.has("ItemId") ? json.getInt("ItemId"):0);
			shopId = (json.has("ShopId") ? json.getLong("ShopId"):0);
			title = (json.has("Title") ? json.getString("Title"):"");
			imageUrl = (json.has("ImageUrl") ? json.getString("ImageUrl"):"");
			url = (json.has("Url") ? new ActionItem(json.getObject("Url")):null);
			price = new PriceInfo(json.has("Price") ? json.getObject("Price") : null);
			goods = new Goods(price.amount.equals("") ? "0" : price.amount);
			quantity = (json.has("Quantity") ? json.getInt("Quantity"):0);
			totalPrice = goods.unitPrice() * quantity;
			sku = (json.has("Sku") ? json.getString("Sku"):"");
			skuName = (json.has("SkuName") ? json.getString("SkuName"):"");
			stock = (json.has("Stock") ? json.getInt("Stock"):0);
			payTypeFlag = (json.has("PayTypeFlag") ? json.getInt("PayTypeFlag"):0);
			payTypeText = (json.has("PayTypeText") ? json.getString("PayTypeText"):"");
			shippingTypeFlag = (json.has("ShippingTypeFlag") ? json.getInt("ShippingTypeFlag"):0);
			shippingTypeText = (json.has("ShippingTypeText") ? json.getString("ShippingTypeText"):"");
		}
	}

	public static final class Goods implements Serializable {
		private static final long serialVersionUID = 1L;
		public String price;

		Goods(String price) {
			this.price = price;
		}

		final double unitPrice() {
			return Double.parseDouble(price);
		}
	}
}
