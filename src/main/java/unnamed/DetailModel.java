/*
 * Parses the item detail answer into a tree of Serializable holders. The constructor first builds
 * defaults (empty lists, an empty item, shop and comments, visit "") and only then, if json is
 * given, replaces each part whose key is present, so a null json yields an empty model. product
 * and pictures are filled after that step, from item.shopId and from the Description object. Item,
 * Shop, Owner and Comments accept a null json for their empty state; the other nested classes
 * expect an object.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Item detail answer (WsItemDetails): the item with its skus and likers, the shop, comments,
 * description, params and recommendations. Lists are never null; missing objects are null
 * except item, shop, product and comments, which the page always reads.
 */
public final class DetailModel implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * null when StatusInfo is absent or json is null.
	 */
	public PageResult header;
	public Item item;
	public Shop shop;
	/** What the item's comments are filed under besides the item: id is the item's shop. */
	public Product product;
	/**
	 * null unless the answer carries a Purchase block.
	 */
	public Purchase purchase;
	public ArrayList<DiscountInfo> discounts;
	public Comments comments;
	public Description description;
	public ArrayList<Param> params;
	public ArrayList<Recommend> recommends;
	/** The recommendations' actions, in the same order as recommends (LinkItem). */
	public ArrayList links;
	/** Every description picture, for the picture wall (type 200002). */
	public PictureWallData pictures;
	/**
	 * null when ShopAction is absent.
	 */
	public ActionItem shopAction;
	/**
	 * "" when Visit is absent or json is null.
	 */
	public String visit;

	public DetailModel(JsonObject json) throws JsonException{
		
		// These defaults are set before the null check, so even a null json leaves every list and
		// the item, shop and comments parts usable.
		discounts = new ArrayList<DiscountInfo>();
		params = new ArrayList<Param>();
		recommends = new ArrayList<Recommend>();
		links = new ArrayList();
		item = new Item(null);
		shop = new Shop(null);
		comments = new Comments(null);
		visit = "";
		if (json != null)
		{
			// Each part below is replaced only when its key is present; otherwise it keeps the
			// default built above or stays null.
			header = (json.has("StatusInfo") ? new PageResult(json.getObject("StatusInfo")):null);
			item = (json.has("Item") ? new Item(json.getObject("Item")):item);
			shop = (json.has("Shop") ? new Shop(json.getObject("Shop")):shop);
			purchase = (json.has("Purchase") ? new Purchase(json.getObject("Purchase")):null);
			if (json.has("Discounts"))
			{
				JsonArray array = json.getArray("Discounts");
				for (int i = 0; i < array.items.size(); i++)
				{
					discounts.add(new DiscountInfo(array.get(i)));
				}
			}
			// Kept as the empty Comments(null) when the key is missing. DetailCommentTask reads
			// comments.more and, on success, clears comments.list and refills it with at most
			// three entries.
			comments = (json.has("Comments") ? new Comments(json.getObject("Comments")):comments);
			// Stays null when absent; the picture wall below reads the same key on its own.
			description = (json.has("Description") ? new Description(json.getObject("Description")):null);
			if (json.has("Params"))
			{
				JsonArray array = json.getArray("Params");
				for (int i = 0; i < array.items.size(); i++)
				{
					params.add(new Param(array.get(i)));
				}
			}
			// Each recommendation (a ProductInfo record) gives a tile (picture and price) and the
			// link the tile opens.
			if (json.has("Recommends"))
			{
				JsonArray array = json.getArray("Recommends");
				for (int i = 0; i < array.items.size(); i++)
				{
					// The same element is parsed twice: once into a ProductInfo whose picture and
					// price feed the tile, once directly into a LinkItem.
					recommends.add(new Recommend(new ProductInfo(array.get(i))));
					// Added in the same loop step as the tile, so index i in links and in
					// recommends always refers to the same array element.
					links.add(new LinkItem(array.get(i)));
				}
			}
			shopAction = (json.has("ShopAction") ? new ActionItem(json.getObject("ShopAction")):null);
			visit = (json.has("Visit") ? json.getString("Visit"):"");
		}
		// Built after the json block so it always exists; with a null json the item is the empty
		// Item and id is 0.
		product = new Product();
		product.id = item.shopId;
		// The picture wall shows the description pictures (same keys as ImageEntry).
		pictures = new PictureWallData(json != null && json.has("Description") ? json.getObject("Description") : new JsonObject("{}"));
	}

	/** The item itself. skus is laid out row by row: index = sku × subSkuNames.size() + sub-sku. */
	public static final class Item implements Serializable {
		private static final long serialVersionUID = 1L;
		public long id;
		public long shopId;
		public String title;
		public String source;
		public ArrayList<String> pictures;
		public PriceInfo price;
		public PriceInfo originalPrice;
		public int storage;
		public boolean hasSku;
		public boolean hasSubSku;
		public ArrayList<String> skuNames;
		public ArrayList<String> subSkuNames;
		/** null where a combination cannot be bought. */
		public SkuInfo[] skus;
		public ItemFreight freight;
		public String noticeHead;
		public String noticeTail;
		public boolean liked;
		public int likeCount;
		public ArrayList<FavoriteEntry> likers;
		public ActionItem actionItem;

		/**
		 * Defaults come first, so a null json gives "" strings, empty lists and a zero-length skus
		 * array; price, originalPrice, freight and actionItem then stay null.
		 */
		Item(JsonObject json) throws JsonException {
			title = "";
			source = "";
			pictures = new ArrayList<String>();
			skuNames = new ArrayList<String>();
			subSkuNames = new ArrayList<String>();
			skus = new SkuInfo[0];
			noticeHead = "";
			noticeTail = "";
			likers = new ArrayList<FavoriteEntry>();
			if (json != null)
			{
				// Numeric and boolean fields default to 0 or false when their key is missing.
				id = (json.has("Id") ? json.getLong("Id"):0);
				shopId = (json.has("ShopId") ? json.getLong("ShopId"):0);
				title = (json.has("Title") ? json.getString("Title"):"");
				source = (json.has("Source") ? json.getString("Source"):"");
				// strings gives an empty list for an absent key, so pictures, skuNames and
				// subSkuNames are never null.
				pictures = strings(json, "Pictures");
				price = (json.has("Price") ? new PriceInfo(json.getObject("Price")):null);
				originalPrice = (json.has("OriginalPrice") ? new PriceInfo(json.getObject("OriginalPrice")):null);
				storage = (json.has("Storage") ? json.getInt("Storage"):0);
				hasSku = (json.has("HasSku") ? json.getBoolean("HasSku"):false);
				hasSubSku = (json.has("HasSubSku") ? json.getBoolean("HasSubSku"):false);
				skuNames = strings(json, "SkuNames");
				subSkuNames = strings(json, "SubSkuNames");
				if (json.has("Skus"))
				{
					JsonArray array = json.getArray("Skus");
					// The array's length sets skus.length, counting every element, parsable or
					// not.
					skus = new SkuInfo[array.items.size()];
					for (int i = 0; i < skus.length; i++)
					{
						// A non-object element, such as a JSON null, becomes a null slot instead
						// of being skipped, so every later sku keeps its index.
						skus[i] = (array.items.get(i) instanceof JsonObject) ? new SkuInfo(array.get(i)) : null;
					}
				}
				freight = (json.has("Freight") ? new ItemFreight(json.getObject("Freight")):null);
				noticeHead = (json.has("NoticeHead") ? json.getString("NoticeHead"):"");
				noticeTail = (json.has("NoticeTail") ? json.getString("NoticeTail"):"");
				liked = (json.has("Liked") ? json.getBoolean("Liked"):false);
				// likeCount is taken as sent and is not derived from how many likers are listed.
				likeCount = (json.has("LikeCount") ? json.getInt("LikeCount"):0);
				if (json.has("Likers"))
				{
					JsonArray array = json.getArray("Likers");
					for (int i = 0; i < array.items.size(); i++)
					{
						likers.add(new FavoriteEntry(array.get(i)));
					}
				}
				actionItem = (json.has("ActionItem") ? new ActionItem(json.getObject("ActionItem")):null);
			}
		}
	}

	/** type > 0: the shop's freight rule applies; otherwise a flat fee. */
	public static final class ItemFreight implements Serializable {
		private static final long serialVersionUID = 1L;
		public int type;
		public String fee;
		public FreightRule rule;

		/**
		 * Expects a non-null object. type and fee default to 0 and ""; rule is always created,
		 * wrapping "" when Rule is absent, so rule itself is never null.
		 */
		ItemFreight(JsonObject json) throws JsonException {
			type = (json.has("Type") ? json.getInt("Type"):0);
			fee = (json.has("Fee") ? json.getString("Fee"):"");
			rule = new FreightRule(json.has("Rule") ? json.getString("Rule"):"");
		}
	}

	public static final class FreightRule implements Serializable {
		private static final long serialVersionUID = 1L;
		private String text;

		FreightRule(String text) {
			this.text = text;
		}

		/**
		 * Returns the Rule text unchanged; no formatting is applied here.
		 */
		public final String describe() {
			return text;
		}
	}

	/** The shop and its owner. linkAction contacts the seller. */
	public static final class Shop implements Serializable {
		private static final long serialVersionUID = 1L;
		public String name;
		public String intro;
		public String avatar;
		public boolean useShopCart;
		public boolean joinedSale;
		public String fromName;
		public boolean followed;
		/** Replaced by the follow answers; nothing reads it back. */
		public Object followData;
		public Owner owner;
		public String userId;
		public String homepageUid;
		public long shopId;
		public ActionItem linkAction;

		/**
		 * Same pattern as Item: defaults first, so a null json gives "" strings, false flags,
		 * shopId 0 and an Owner with id 0, while linkAction stays null.
		 */
		Shop(JsonObject json) throws JsonException {
			name = "";
			intro = "";
			avatar = "";
			fromName = "";
			owner = new Owner(null);
			userId = "";
			homepageUid = "";
			if (json != null)
			{
				name = (json.has("Name") ? json.getString("Name"):"");
				intro = (json.has("Intro") ? json.getString("Intro"):"");
				avatar = (json.has("Avatar") ? json.getString("Avatar"):"");
				useShopCart = (json.has("UseShopCart") ? json.getBoolean("UseShopCart"):false);
				joinedSale = (json.has("JoinedSale") ? json.getBoolean("JoinedSale"):false);
				fromName = (json.has("FromName") ? json.getString("FromName"):"");
				followed = (json.has("Followed") ? json.getBoolean("Followed"):false);
				// owner is replaced only when Owner is present; otherwise the empty Owner built
				// above is kept.
				owner = (json.has("Owner") ? new Owner(json.getObject("Owner")):owner);
				userId = (json.has("UserId") ? json.getString("UserId"):"");
				homepageUid = (json.has("HomepageUid") ? json.getString("HomepageUid"):"");
				shopId = (json.has("ShopId") ? json.getLong("ShopId"):0);
				linkAction = (json.has("LinkAction") ? new ActionItem(json.getObject("LinkAction")):null);
			}
		}
	}

	/**
	 * Has no parser of its own; DetailModel creates it after parsing and sets id, so id is 0 until
	 * then.
	 */
	public static final class Product implements Serializable {
		private static final long serialVersionUID = 1L;
		public long id;
	}

	public static final class Owner implements Serializable {
		private static final long serialVersionUID = 1L;
		public long id;

		/**
		 * With a null json, or no Id key, id stays 0.
		 */
		Owner(JsonObject json) throws JsonException {
			if (json != null)
			{
				id = (json.has("Id") ? json.getLong("Id"):0);
			}
		}
	}

	/** The user's earlier purchase of this item. */
	public static final class Purchase implements Serializable {
		private static final long serialVersionUID = 1L;
		public boolean checked;
		public boolean canBuyAgain;

		/**
		 * Only built when Purchase is present, so json is not null here; both flags default to
		 * false.
		 */
		Purchase(JsonObject json) throws JsonException {
			checked = (json.has("Checked") ? json.getBoolean("Checked"):false);
			canBuyAgain = (json.has("CanBuyAgain") ? json.getBoolean("CanBuyAgain"):false);
		}
	}

	/** The newest comments (list) and the action that opens all of them (more). */
	public static final class Comments implements Serializable {
		private static final long serialVersionUID = 1L;
		public ArrayList<Comment> list;
		public ActionItem more;

		/**
		 * list is created before the null check, so it is never null; more stays null for a null
		 * json or a missing More key.
		 */
		Comments(JsonObject json) throws JsonException {
			list = new ArrayList<Comment>();
			if (json != null)
			{
				if (json.has("List"))
				{
					JsonArray array = json.getArray("List");
					for (int i = 0; i < array.items.size(); i++)
					{
						list.add(new Comment(array.get(i)));
					}
				}
				more = (json.has("More") ? new ActionItem(json.getObject("More")):null);
			}
		}
	}

	public static final class Description implements Serializable {
		private static final long serialVersionUID = 1L;
		public String html;
		public ArrayList<Picture> images;

		/**
		 * html defaults to "" and images to an empty list when Images is absent.
		 */
		Description(JsonObject json) throws JsonException {
			html = (json.has("Html") ? json.getString("Html"):"");
			images = new ArrayList<Picture>();
			if (json.has("Images"))
			{
				JsonArray array = json.getArray("Images");
				for (int i = 0; i < array.items.size(); i++)
				{
					images.add(new Picture(array.get(i)));
				}
			}
		}
	}

	public static final class Picture implements Serializable {
		private static final long serialVersionUID = 1L;
		public String url;
		public int width;
		public int height;

		/**
		 * A missing Width or Height reads as 0 and a missing ImageUrl as "".
		 */
		Picture(JsonObject json) throws JsonException {
			url = (json.has("ImageUrl") ? json.getString("ImageUrl"):"");
			width = (json.has("Width") ? json.getInt("Width"):0);
			height = (json.has("Height") ? json.getInt("Height"):0);
		}
	}

	public static final class Param implements Serializable {
		private static final long serialVersionUID = 1L;
		public String name;
		public String value;

		/**
		 * Both strings default to "" when their key is missing.
		 */
		Param(JsonObject json) throws JsonException {
			name = (json.has("Name") ? json.getString("Name"):"");
			value = (json.has("Value") ? json.getString("Value"):"");
		}
	}

	public static final class Recommend implements Serializable {
		private static final long serialVersionUID = 1L;
		public String image;
		public PriceInfo price;

		/**
		 * Copies picture and price from an already parsed ProductInfo; a missing price becomes
		 * PriceInfo(null), so price is never null.
		 */
		Recommend(ProductInfo product) throws JsonException {
			image = product.picture;
			price = product.price != null ? product.price : new PriceInfo(null);
		}
	}

	/** The plain strings of an array, or an empty list. */
	static ArrayList<String> strings(JsonObject json, String key) throws JsonException {
		// Same element-to-text conversion as DetailData.stringsOf, but returns a mutable list; an
		// absent key gives an empty list.
		ArrayList<String> list = new ArrayList<String>();
		if (json.has(key))
		{
			JsonArray array = json.getArray(key);
			for (int i = 0; i < array.items.size(); i++)
			{
				list.add(String.valueOf(array.items.get(i)));
			}
		}
		return list;
	}
}
