/*
 * Parses an order detail response into its order, receiver, price and status fields, plus two
 * lists built element by element: ActionItems as ActionItem and OrderItems as OrderItem. Strings
 * default to empty and nested objects to null when their keys are missing.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class OrderDetail implements Serializable {

	private static final long serialVersionUID = 2450137811849934479L;
	public PageResult statusInfo;
	public String title;
	public OrderInfo orderInfo;
	public ReceiverInfo receiverInfo;
	public String freight;
	public String statusName;
	public List actionItems;
	public ArrayList orderItems;
	public PriceInfo realPay;

	public OrderDetail(JsonObject json) throws JsonException{
		
		if (json != null)
		{
			// A JsonException from any nested constructor aborts the whole parse, since it is not
			// caught here.
			statusInfo = (json.has("StatusInfo") ? new PageResult(json.getObject("StatusInfo")):null);
			title = (json.has("Title") ? json.getString("Title"):"");
			if (json.has("HasOrders"))
			{
				boolean ret = json.getBoolean("HasOrders");
			}
			statusName = (json.has("StatusName") ? json.getString("StatusName"):"");
			orderInfo = (json.has("OrderInfo") ? new OrderInfo(json.getObject("OrderInfo")):null);
			receiverInfo = (json.has("ReceiverInfo") ? new ReceiverInfo(json.getObject("ReceiverInfo")):null);
			if (json.has("OrgPrice"))
			{
				PriceInfo childInfo1 = new PriceInfo(json.getObject("OrgPrice"));
			}
			realPay = (json.has("RealPay") ? new PriceInfo(json.getObject("RealPay")):null);
			freight = (json.has("Freight") ? json.getString("Freight"):"");
			// actionItems and orderItems are created only when their keys are present, so a
			// missing key leaves them null and callers must check before iterating.
			if (json.has("ActionItems"))
			{
				actionItems = new ArrayList();
				JsonArray actionArray = json.getArray("ActionItems");
				for (int i = 0; i < actionArray.items.size(); i++)
				{
					ActionItem childInfo3 = new ActionItem(actionArray.get(i));
					actionItems.add(childInfo3);
				}
			}
			if (json.has("OrderItems"))
			{
				orderItems = new ArrayList();
				JsonArray orderArray = json.getArray("OrderItems");
				for (int i = 0; i < orderArray.items.size(); i++)
				{
					OrderItem childInfo4 = new OrderItem(orderArray.get(i));
					orderItems.add(childInfo4);
				}
			}
		}
	}
	
	

}
