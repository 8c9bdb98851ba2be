package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One entry of a friends' activity feed or of a user's page. type picks the row: 1 new products,
 * 2 likes, 3 comment, 4 bask (shared order), 5 share. Each row reads only its own parts; parts
 * not sent are empty, never null.
 */
public final class DynamicItem implements Serializable {

	private static final long serialVersionUID = 1L;
	public int type;
	public String time = "";
	public User user;
	public User owner;
	public Entries product;
	public Entries like;
	public Entry comment;
	public Entry share;
	public Entry bask;
	public Entry commentInfo;
	public Entry orderInfo;
	public Link gift;
	public Link detail;
	public Link reply;
	public Link primaryEntry;
	public Link secondaryEntry;
	public Link tertiaryEntry;
	public Products productGroup;
	public Products shop;
	public Products groups;
	public Products orders;
	public Products content;

	/** A user; id and uid are the same id, avatar and avatarUrl the same picture. */
	public static final class User implements Serializable {
		private static final long serialVersionUID = 1L;
		public long uid;
		public long id;
		public String nickname = "";
		public String avatar = "";
		public String avatarUrl = "";

		User(JsonObject json) throws JsonException {
			uid = (json.has("Uid") ? json.getLong("Uid") : 0);
			id = uid;
			nickname = (json.has("Nickname") ? json.getString("Nickname") : "");
			avatar = (json.has("Avatar") ? json.getString("Avatar") : "");
			avatarUrl = avatar;
		}
	}

	/** A piece of content: text, pictures (null when none sent) and the link it opens. */
	public static final class Entry implements Serializable {
		private static final long serialVersionUID = 1L;
		public String message = "";
		public String text = "";
		public String content = "";
		public String label = "";
		public boolean buyer;
		public ArrayList<String> images;
		public ActionItem link;

		Entry(JsonObject json) throws JsonException {
			message = (json.has("Message") ? json.getString("Message") : "");
			text = (json.has("Text") ? json.getString("Text") : "");
			content = (json.has("Content") ? json.getString("Content") : "");
			label = (json.has("Label") ? json.getString("Label") : "");
			buyer = (json.has("Buyer") ? json.getBoolean("Buyer") : false);
			if (json.has("Images")) {
				images = new ArrayList<String>();
				JsonArray array = json.getArray("Images");
				for (int i = 0; i < array.items.size(); i++) {
					images.add(String.valueOf(array.items.get(i)));
				}
			}
			link = (json.has("Link") ? new ActionItem(json.getObject("Link")) : new ActionItem());
		}
	}

	/** A count and the entries shown for it (at most three are shown). */
	public static final class Entries implements Serializable {
		private static final long serialVersionUID = 1L;
		public int count;
		public ArrayList<Entry> items = new ArrayList<Entry>();

		Entries(JsonObject json) throws JsonException {
			count = (json.has("Count") ? json.getInt("Count") : 0);
			if (json.has("Items")) {
				JsonArray array = json.getArray("Items");
				for (int i = 0; i < array.items.size(); i++) {
					items.add(new Entry(array.get(i)));
				}
			}
		}
	}

	/** An action to open; content is null when none was sent. */
	public static final class Link implements Serializable {
		private static final long serialVersionUID = 1L;
		public ActionItem action;
		public String content;

		Link(JsonObject json) throws JsonException {
			action = (json.has("Action") ? new ActionItem(json.getObject("Action")) : new ActionItem());
			content = (json.has("Content") ? json.getString("Content") : null);
		}
	}

	/** Products (ProductItem) under three names, with the actions that go with them. */
	public static final class Products implements Serializable {
		private static final long serialVersionUID = 1L;
		public ArrayList products;
		public ArrayList items;
		public ArrayList entries;
		public ActionItem shareAction;
		public ActionItem moreAction;

		Products(JsonObject json) throws JsonException {
			products = productList(json, "Products");
			items = productList(json, "Items");
			entries = productList(json, "Entries");
			shareAction = (json.has("ShareAction") ? new ActionItem(json.getObject("ShareAction")) : new ActionItem());
			moreAction = (json.has("MoreAction") ? new ActionItem(json.getObject("MoreAction")) : new ActionItem());
		}
	}

	public DynamicItem(JsonObject json) throws JsonException {
		type = (json.has("Type") ? json.getInt("Type") : 0);
		time = (json.has("Time") ? json.getString("Time") : "");
		user = new User(part(json, "User"));
		owner = new User(part(json, "Owner"));
		product = new Entries(part(json, "Product"));
		like = new Entries(part(json, "Like"));
		comment = new Entry(part(json, "Comment"));
		share = new Entry(part(json, "Share"));
		bask = new Entry(part(json, "Bask"));
		commentInfo = new Entry(part(json, "CommentInfo"));
		orderInfo = new Entry(part(json, "OrderInfo"));
		gift = new Link(part(json, "Gift"));
		detail = new Link(part(json, "Detail"));
		reply = new Link(part(json, "Reply"));
		primaryEntry = new Link(part(json, "PrimaryEntry"));
		secondaryEntry = new Link(part(json, "SecondaryEntry"));
		tertiaryEntry = new Link(part(json, "TertiaryEntry"));
		productGroup = new Products(part(json, "ProductGroup"));
		shop = new Products(part(json, "Shop"));
		groups = new Products(part(json, "Groups"));
		orders = new Products(part(json, "Orders"));
		content = new Products(part(json, "Content"));
	}

	/** The object under key, or an empty one. */
	private static JsonObject part(JsonObject json, String key) throws JsonException {
		return (json.has(key) ? json.getObject(key) : new JsonObject("{}"));
	}

	private static ArrayList productList(JsonObject json, String key) throws JsonException {
		ArrayList list = new ArrayList();
		if (json.has(key)) {
			JsonArray array = json.getArray(key);
			for (int i = 0; i < array.items.size(); i++) {
				list.add(new ProductItem(array.get(i)));
			}
		}
		return list;
	}
}
