/*
 * Parses a product tile and tolerates a null object. With null JSON the result has an empty name,
 * an empty image list, a null action and a price with no amount.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A product tile: name, pictures, price and the action that opens it.
 */
public final class ProductItem implements Serializable {

	private static final long serialVersionUID = 1L;
	public String name;
	public ArrayList<String> images;
	public PriceInfo price;
	public ActionItem action;

	public ProductItem(JsonObject json) throws JsonException{
		
		name = "";
		images = new ArrayList<String>();
		if (json != null)
		{
			name = (json.has("Name") ? json.getString("Name"):"");
			images = DetailModel.strings(json, "Images");
			action = (json.has("Action") ? new ActionItem(json.getObject("Action")):null);
		}
		// The price is built outside the null check, so it is never null. When there is no "Price"
		// key, format() returns "".
		price = new PriceInfo(json != null && json.has("Price") ? json.getObject("Price") : null);
	}
}
