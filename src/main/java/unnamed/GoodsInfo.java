/*
 * Reads a goods summary from a JSON object, with 0 and empty strings for absent keys or for a null
 * object.
 */
package unnamed;

import java.io.Serializable;

/**
 * A goods summary: id, picture, title and price.
 */
public final class GoodsInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public long id;
	public String imageUrl;
	public String title;
	public PriceInfo price;

	public GoodsInfo(JsonObject json) throws JsonException{
		
		imageUrl = "";
		title = "";
		if (json != null)
		{
			id = (json.has("Id") ? json.getLong("Id"):0);
			imageUrl = (json.has("ImageUrl") ? json.getString("ImageUrl"):"");
			title = (json.has("Title") ? json.getString("Title"):"");
		}
		// PriceInfo is built even when json is null or has no Price; it is then handed null
		// instead of being skipped.
		price = new PriceInfo(json != null && json.has("Price") ? json.getObject("Price") : null);
	}
}
