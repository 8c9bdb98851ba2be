/*
 * Builds one sku combination from JSON. A null object and absent keys end up with the same
 * defaults: names "", id and storage 0, price "0".
 */
package unnamed;

import java.io.Serializable;

/**
 * One sku/sub-sku combination of an item with its own stock and price.
 */
public final class SkuInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public long id;
	public String skuName;
	public String subSkuName;
	public int storage;
	public String price;

	public SkuInfo(JsonObject json) throws JsonException{
		
		skuName = "";
		subSkuName = "";
		price = "0";
		if (json != null)
		{
			id = (json.has("Id") ? json.getLong("Id"):0);
			skuName = (json.has("SkuName") ? json.getString("SkuName"):"");
			subSkuName = (json.has("SubSkuName") ? json.getString("SubSkuName"):"");
			storage = (json.has("Storage") ? json.getInt("Storage"):0);
			// The price stays a decimal string as sent, for example "12.50"; it is not parsed
			// here.
			price = (json.has("Price") ? json.getString("Price"):"0");
		}
	}
}
