/*
 * Builds a list of per-seller freight entries from a JSON response. Each element of
 * CartItemSellerList is wrapped in a SellerFreight, and the StatusInfo block is kept as a
 * PageResult.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class CartSellerList implements Serializable {

	private static final long serialVersionUID = 8812608498309329145L;
	public PageResult statusInfo;
	public ArrayList sellers;

	public CartSellerList(JsonObject json) throws JsonException{
		
		if (json != null)
		{
			statusInfo = (json.has("StatusInfo") ? new PageResult(json.getObject("StatusInfo")):null);
			// sellers stays null, not empty, when this key is absent or json is null.
			if (json.has("CartItemSellerList"))
			{
				sellers = new ArrayList();
				JsonArray sellerArray = json.getArray("CartItemSellerList");
				for (int i = 0; i < sellerArray.items.size(); i++)
				{
					SellerFreight childInfo1 = new SellerFreight(sellerArray.get(i));
					sellers.add(childInfo1);
				}
			}
		}
	}
}
