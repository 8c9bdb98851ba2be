package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One goods line of an order. In an order detail the line without goodsInfo stands for the
 * receiver and order data row.
 */
public final class OrderItem implements Serializable {

	private static final long serialVersionUID = 1L;
	public String orderId;
	public String itemId;
	public String imageUrl;
	public String description;
	public String skuName;
	public String num;
	public PriceInfo price;
	public String statusName;
	public GoodsInfo goodsInfo;
	/** Opens the goods. */
	public ActionItem actionItem;
	/** Up to two buttons of the line. */
	public ArrayList<ActionItem> actionItems;

	public OrderItem(JsonObject json) throws JsonException{
		
		orderId = "";
		itemId = "";
		imageUrl = "";
		description = "";
		skuName = "";
		num = "";
		statusName = "";
		actionItems = new ArrayList<ActionItem>();
		if (json != null)
		{
			orderId = (json.has("OrderId") ? json.getString("OrderId"):"");
			itemId = (json.has("ItemId") ? json.getString("ItemId"):"");
			imageUrl = (json.has("ImageUrl") ? json.getString("ImageUrl"):"");
			description = (json.has("Description") ? json.getString("Description"):"");
			skuName = (json.has("SkuName") ? json.getString("SkuName"):"");
			num = (json.has("Num") ? json.getString("Num"):"");
			statusName = (json.has("StatusName") ? json.getString("StatusName"):"");
			goodsInfo = (json.has("GoodsInfo") ? new GoodsInfo(json.getObject("GoodsInfo")):null);
			actionItem = (json.has("ActionItem") ? new ActionItem(json.getObject("ActionItem")):null);
			actionItems = ActionItem.parseList(json, "ActionItems");
		}
		price = new PriceInfo(json != null && json.has("Price") ? json.getObject("Price") : null);
	}
}
