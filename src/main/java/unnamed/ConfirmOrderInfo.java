/*
 * Parses an order-confirmation response. Scalar fields default to empty strings or false when
 * their keys are missing, and StatusInfo and Guarantee become nested objects or null. ReceiverList
 * and CartItemSellerList are expanded element by element into ReceiverInfo and SellerCartItems
 * entries.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class ConfirmOrderInfo implements Serializable {

	private static final long serialVersionUID = -3333525319525735631L;
	public PageResult statusInfo;
	public ActionItem guarantee;
	public String title;
	public boolean showGuarantee;
	public String confirmText;
	public String orderIdentity;
	public ArrayList cartItemSellerList;
	public boolean hasAddrList;
	public ArrayList receiverList;

	public ConfirmOrderInfo(JsonObject json) throws JsonException{
		
		// Both lists are created before the null check, so callers get empty lists rather than
		// null when json is null or the keys are absent.
		cartItemSellerList = new ArrayList();
		receiverList = new ArrayList();
		if (json != null)
		{
			statusInfo = (json.has("StatusInfo") ? new PageResult(json.getObject("StatusInfo")):null);
			guarantee = (json.has("Guarantee") ? new ActionItem(json.getObject("Guarantee")):null);
			title = (json.has("Title") ? json.getString("Title"):"");
			confirmText = (json.has("ConfirmText") ? json.getString("ConfirmText"):"");
			showGuarantee = (json.has("ShowGuarantee") ? json.getBoolean("ShowGuarantee"):false);
			hasAddrList = (json.has("HasAddrList") ? json.getBoolean("HasAddrList"):false);
			orderIdentity = (json.has("OrderIdentity") ? json.getString("OrderIdentity"):"");
			if (json.has("ReceiverList"))
			{
				JsonArray receivers = json.getArray("ReceiverList");
				// Receivers are appended in array order, so index 0 here matches index 0 in the
				// response.
				for (int i = 0; i < receivers.items.size(); i++)
				{
					ReceiverInfo childInfo1 = new ReceiverInfo(receivers.get(i));
					receiverList.add(childInfo1);
				}
			}
			if (json.has("CartItemSellerList"))
			{
				JsonArray sellers = json.getArray("CartItemSellerList");
				for (int i = 0; i < sellers.items.size(); i++)
				{
					SellerCartItems childInfo2 = new SellerCartItems(sellers.get(i));
					cartItemSellerList.add(childInfo2);
				}
			}
		}
	}
	
	

}
