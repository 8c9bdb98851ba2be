/*
 * Wraps a product's picture, price and action from JSON, each read only when its key is present.
 */
package unnamed;

import java.io.Serializable;

public final class ProductInfo implements Serializable {

	private static final long serialVersionUID = -7350018700117313157L;
	public String picture;
	public PriceInfo price;
	public ActionItem actionItem;

	public ProductInfo(JsonObject json) throws JsonException{
		
		// With json null, actionItem stays this empty ActionItem; a non-null json without
		// ActionItem sets it to null instead.
		actionItem = new ActionItem();
		if (json != null)
		{
			picture = (json.has("Picture") ? json.getString("Picture"):"");
			price = (json.has("Price") ? new PriceInfo(json.getObject("Price")):null);
			actionItem = (json.has("ActionItem") ? new ActionItem(json.getObject("ActionItem")):null);
		}
	}
}
