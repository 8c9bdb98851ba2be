package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of the user's orders; in an order detail (key OrderInfo) only the order's number and
 * creation time are sent.
 */
public final class OrderInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public PageResult statusInfo;
	public ArrayList<ActionItemHolder> orders;
	public int pageCount;
	public String orderNumber;
	public String createTime;

	public OrderInfo(JsonObject json) throws JsonException{
		
		orders = new ArrayList<ActionItemHolder>();
		orderNumber = "";
		createTime = "";
		if (json != null)
		{
			statusInfo = (json.has("StatusInfo") ? new PageResult(json.getObject("StatusInfo")):null);
			if (json.has("Orders"))
			{
				JsonArray array = json.getArray("Orders");
				for (int i = 0; i < array.items.size(); i++)
				{
					orders.add(new ActionItemHolder(array.get(i)));
				}
			}
			pageCount = (json.has("PageCount") ? json.getInt("PageCount"):0);
			orderNumber = (json.has("OrderNumber") ? json.getString("OrderNumber"):"");
			createTime = (json.has("CreateTime") ? json.getString("CreateTime"):"");
		}
	}
}
