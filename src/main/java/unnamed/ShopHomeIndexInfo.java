/*
 * Builds a shop's home page from JSON. title, shopQuery and categories get their defaults before
 * the null check, so a null object gives empty strings and an empty list while header stays null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A shop's home page: its name, the query naming the shop for searches (e.g. "shopId=3") and its
 * categories.
 */
public final class ShopHomeIndexInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public PageResult header;
	public String title;
	public String shopQuery;
	public ArrayList<CategoryGroup> categories;

	public ShopHomeIndexInfo(JsonObject json) throws JsonException{
		
		title = "";
		shopQuery = "";
		categories = new ArrayList<CategoryGroup>();
		if (json != null)
		{
			header = (json.has("StatusInfo") ? new PageResult(json.getObject("StatusInfo")):null);
			title = (json.has("Title") ? json.getString("Title"):"");
			shopQuery = (json.has("ShopQuery") ? json.getString("ShopQuery"):"");
			if (json.has("Categories"))
			{
				JsonArray array = json.getArray("Categories");
				for (int i = 0; i < array.items.size(); i++)
				{
					// Each array element becomes one CategoryGroup, in the server's order.
					categories.add(new CategoryGroup(array.get(i)));
				}
			}
		}
	}
}
