/*
 * Reads one page of search results from JSON into products and paging data. items and page are set
 * before the null check, to an empty list and a Page built from null, so both are non-null even
 * when the object or its keys are absent.
 */
package unnamed;

import java.util.ArrayList;

/**
 * One page of a shop's products for a search.
 */
public final class ShopSearchResponse {

	public PageResult header;
	public ArrayList<ProductItem> items;
	public Page page;

	public ShopSearchResponse(JsonObject json) throws JsonException{
		
		items = new ArrayList<ProductItem>();
		page = new Page(null);
		if (json != null)
		{
			header = (json.has("StatusInfo") ? new PageResult(json.getObject("StatusInfo")):null);
			if (json.has("Items"))
			{
				JsonArray array = json.getArray("Items");
				for (int i = 0; i < array.items.size(); i++)
				{
					items.add(new ProductItem(array.get(i)));
				}
			}
			// Without a "Page" key the default stays: hasMore false, totalPages 0.
			page = (json.has("Page") ? new Page(json.getObject("Page")):page);
		}
	}

	public static final class Page {
		public boolean hasMore;
		public int totalPages;

		Page(JsonObject json) throws JsonException {
			if (json != null)
			{
				hasMore = (json.has("HasMore") ? json.getBoolean("HasMore"):false);
				totalPages = (json.has("TotalPages") ? json.getInt("TotalPages"):0);
			}
		}
	}
}
