/*
 * Parses an order group for confirmation. The discount, status and guarantee blocks become nested
 * objects or null, and scalar fields default to empty or false. ReceiverList becomes ReceiverInfo
 * entries and ShopListWithItems becomes CartItem2 entries.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class OrderGroup implements Serializable {

	private static final long serialVersionUID = -5864199951602948897L;
	public PageResult statusInfo;
	public DiscountInfo discountInfo;
	public boolean hasAddrList;
	public String title;
	public boolean showGuarantee;
	public String confirmText;
	public String orderIdentity;
	public ArrayList receiverList;
	public ActionItem guarantee;
	public List shopList;

	public OrderGroup(JsonObject json) throws JsonException{
		
		// receiverList exists even when json is null, while shopList is null unless
		// ShopListWithItems is present.
		receiverList = new ArrayList();
		if (json != null)
		{
			discountInfo = (json.has("DiscountInfo") ? new DiscountInfo(json.getObject("DiscountInfo")):null);
			statusInfo = (json.has("StatusInfo") ? new PageResult(json.getObject("StatusInfo")):null);
			if (json.has("Yunfei"))
			{
				Freight childInfo1 = new Freight(json.getObject("Yunfei"));
			}
			// hasAddrList must be read before the receiver loop, because receivers are parsed only
			// when it is true. With HasAddrList false or missing, a ReceiverList in the response
			// is ignored and receiverList stays empty.
			hasAddrList = (json.has("HasAddrList") ? json.getBoolean("HasAddrList"):false);
			if (hasAddrList && json.has("ReceiverList"))
			{
				JsonArray receivers = json.getArray("ReceiverList");
				for (int i = 0; i < receivers.items.size(); i++)
				{
					ReceiverInfo childInfo2 = new ReceiverInfo(receivers.get(i));
					receiverList.add(childInfo2);
				}
			}
			orderIdentity = (json.has("OrderIdentity") ? json.getString("OrderIdentity"):"");
			showGuarantee = (json.has("ShowGuarantee") ? json.getBoolean("ShowGuarantee"):false);
			confirmText = (json.has("ConfirmText") ? json.getString("ConfirmText"):"");
			if (json.has("ShopListWithItems"))
			{
				shopList = new ArrayList();
				JsonArray shops = json.getArray("ShopListWithItems");
				for (int i = 0; i < shops.items.size(); i++)
				{
					CartItem2 childInfo5 = new CartItem2(shops.get(i));
					shopList.add(childInfo5);
				}
			}
			title = (json.has("Title") ? json.getString("Title"):"");
			guarantee = (json.has("Guarantee") ? new ActionItem(json.getObject("Guarantee")):null);
		}
	}
}
