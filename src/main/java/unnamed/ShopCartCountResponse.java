package unnamed;

/**
 * Answer of WsShopCartListSimple: the number of lines in the user's cart.
 */
public final class ShopCartCountResponse {

	public PageResult statusInfo;
	public int count;

	public ShopCartCountResponse(JsonObject json) throws JsonException{
		
		if (json != null)
		{
			statusInfo = (json.has("StatusInfo") ? new PageResult(json.getObject("StatusInfo")):null);
			count = (json.has("Count") ? json.getInt("Count"):0);
		}
	}
}
