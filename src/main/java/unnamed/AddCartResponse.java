package unnamed;

/**
 * Answer to adding or deleting a cart line: the status and the cart's new line count.
 */
public final class AddCartResponse {

	public PageResult result;
	public int cartCount;

	public AddCartResponse(JsonObject json) throws JsonException{
		
		if (json != null)
		{
			result = (json.has("StatusInfo") ? new PageResult(json.getObject("StatusInfo")):null);
			cartCount = (json.has("CartCount") ? json.getInt("CartCount"):0);
		}
	}
}
