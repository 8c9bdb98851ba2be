package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of a user's lists: the personal center (title, user, products), its tabs (items) and
 * the comment and forward lists of a post (data.page). pageInfo says which page this is.
 */
public final class ApiResponse2 implements Serializable {

	private static final long serialVersionUID = 1L;
	public PageResult status;
	public String title = "";
	public UserInfo userInfo;
	public UserInfo shopInfo;
	public ArrayList items = new ArrayList();
	public ArrayList products = new ArrayList();
	public PageInfo pageInfo;
	public ListData data;

	public ApiResponse2(JsonObject json) throws JsonException {
		status = new PageResult(json.has("StatusInfo") ? json.getObject("StatusInfo") : new JsonObject("{}"));
		title = (json.has("Title") ? json.getString("Title") : "");
		userInfo = new UserInfo(json.has("UserInfo") ? json.getObject("UserInfo") : new JsonObject("{}"));
		shopInfo = new UserInfo(json.has("ShopInfo") ? json.getObject("ShopInfo") : new JsonObject("{}"));
		if (json.has("Items")) {
			JsonArray array = json.getArray("Items");
			for (int i = 0; i < array.items.size(); i++) {
				items.add(new DynamicItem(array.get(i)));
			}
		}
		if (json.has("Products")) {
			JsonArray array = json.getArray("Products");
			for (int i = 0; i < array.items.size(); i++) {
				products.add(new ProductItem(array.get(i)));
			}
		}
		pageInfo = new PageInfo(json.has("PageInfo") ? json.getObject("PageInfo") : new JsonObject("{}"));
		data = new ListData(json.has("Data") ? json.getObject("Data") : new JsonObject("{}"));
	}

	/** Which page of how many. */
	public static final class PageInfo implements Serializable {

		private static final long serialVersionUID = 1L;
		public int page;
		public int pageCount;

		PageInfo(JsonObject json) throws JsonException {
			page = (json.has("Page") ? json.getInt("Page") : 1);
			pageCount = (json.has("PageCount") ? json.getInt("PageCount") : 1);
		}
	}

	/** The list part of a post's comment or forward page. */
	public static final class ListData implements Serializable {

		private static final long serialVersionUID = 1L;
		public ListPage page;

		ListData(JsonObject json) throws JsonException {
			page = new ListPage(json.has("Page") ? json.getObject("Page") : new JsonObject("{}"));
		}
	}

	/** The entries of one page; next is null on the last page. */
	public static final class ListPage implements Serializable {

		private static final long serialVersionUID = 1L;
		public ArrayList<ListItem> items = new ArrayList<ListItem>();
		public String next;

		ListPage(JsonObject json) throws JsonException {
			if (json.has("Items")) {
				JsonArray array = json.getArray("Items");
				for (int i = 0; i < array.items.size(); i++) {
					items.add(new ListItem(array.get(i)));
				}
			}
			next = (json.has("Next") ? json.getString("Next") : null);
		}
	}
}
