/*
 * Pairs one seller's uid with the freight block read from the Yunfei key. A missing uid becomes 0
 * and missing freight becomes null.
 */
package unnamed;

import java.io.Serializable;

public final class SellerFreight implements Serializable {

	private static final long serialVersionUID = 253798038537856506L;
	public Freight freight;
	public int sellerUid;

	public SellerFreight(JsonObject json) throws JsonException{
		
		if (json != null)
		{
			freight = (json.has("Yunfei") ? new Freight(json.getObject("Yunfei")):null);
			sellerUid = (json.has("SellerUid") ? json.getInt("SellerUid"):0);
		}
	}
}
