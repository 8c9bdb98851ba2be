/*
 * Reads a shop's ids, names, avatar, flags and action items from JSON. Ids default to 0, strings
 * to empty, and the SendMsg, Follow and UnFollow action items to null when their keys are missing.
 */
package unnamed;

import java.io.Serializable;

public final class ShopInfo implements Serializable {

	private static final long serialVersionUID = 8204955068534421499L;
	public long shopId;
	public long shoperUid;
	public long orgUid;
	public String comment;
	public String nickName;
	public String avatar;
	public boolean joinInSale;
	public boolean useShopCart;
	public String orgNickName;
	public ActionItem sendMsg;
	public ActionItem follow;
	public boolean followed;
	public ActionItem unFollow;

	public ShopInfo(JsonObject json) throws JsonException{
		
		if (json != null)
		{
			shopId = (json.has("ShopID") ? json.getLong("ShopID"):0);
			shoperUid = (json.has("ShoperUid") ? json.getLong("ShoperUid"):0);
			orgUid = (json.has("OrgUid") ? json.getLong("OrgUid"):0);
			if (json.has("ShopName"))
			{
				String strShopName = json.getString("ShopName");
			}
			comment = (json.has("Comment") ? json.getString("Comment"):"");
			nickName = (json.has("NickName") ? json.getString("NickName"):"");
			avatar = (json.has("Avatar") ? json.getString("Avatar"):"");
			joinInSale = (json.has("JoinInSale") ? json.getBoolean("JoinInSale"):false);
			// useShopCart is the only flag that defaults to true when its key is missing;
			// joinInSale and followed default to false. With json null, all three stay false.
			useShopCart = (json.has("UseShopCart") ? json.getBoolean("UseShopCart"):true);
			orgNickName = (json.has("OrgNickName") ? json.getString("OrgNickName"):"");
			sendMsg = (json.has("SendMsg") ? new ActionItem(json.getObject("SendMsg")):null);
			if (json.has("Shop"))
			{
				ActionItem childInfo1 = new ActionItem(json.getObject("Shop"));
			}
			// follow and unFollow are read independently, so both can be set whatever followed
			// says.
			follow = (json.has("Follow") ? new ActionItem(json.getObject("Follow")):null);
			followed = (json.has("Followed") ? json.getBoolean("Followed"):false);
			if (json.has("QQ"))
			{
				ActionItem childInfo2 = new ActionItem(json.getObject("QQ"));
			}
			if (json.has("OrgShop"))
			{
				ActionItem childInfo3 = new ActionItem(json.getObject("OrgShop"));
			}
			unFollow = (json.has("UnFollow") ? new ActionItem(json.getObject("UnFollow")):null);
		}
	}
}
