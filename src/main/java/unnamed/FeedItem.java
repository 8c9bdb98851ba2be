/*
 * Parses one row of a content list from JSON. The flat strings read as "" for a missing key, and
 * actions comes from ActionItem.parseList; then each optional block (layout, info, weibo,
 * extension, detail, content) is built only when its key is present and stays null otherwise. The
 * Shop block is reused by Layout, Info and Extension, and WeiboContent nests itself for a retweet.
 * parseList applies the constructor to every element of an array.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of a content list: a plain entry, or a shop, forum, notice, weibo, goods or map entry
 * by its info/weibo/extension/detail blocks. Absent blocks stay null, strings default to "".
 */
public class FeedItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The field initializers give the no-argument constructor "" strings and an empty actions
	 * list; the JSON constructor overwrites every one of them.
	 */
	public String id = "";
	public String title = "";
	public String summary = "";
	public String date = "";
	public String iconUrl = "";
	public String imageUrl = "";
	public String smallImageUrl = "";
	public String comment = "";
	public String category = "";
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	public Layout layout;
	public Info info;
	public Weibo weibo;
	public Extension extension;
	public Detail detail;
	public ShakeContent content;

	/**
	 * Builds an empty row: strings "", an empty actions list and every block null.
	 */
	public FeedItem() {
	}

	public FeedItem(JsonObject json) throws JsonException {
		id = json.has("ID") ? json.getString("ID") : "";
		title = json.has("Title") ? json.getString("Title") : "";
		summary = json.has("Summary") ? json.getString("Summary") : "";
		date = json.has("Date") ? json.getString("Date") : "";
		iconUrl = json.has("IconUrl") ? json.getString("IconUrl") : "";
		imageUrl = json.has("ImageUrl") ? json.getString("ImageUrl") : "";
		smallImageUrl = json.has("SmallImageUrl") ? json.getString("SmallImageUrl") : "";
		comment = json.has("Comment") ? json.getString("Comment") : "";
		category = json.has("Category") ? json.getString("Category") : "";
		// Replaces the initial empty list with whatever ActionItem.parseList returns for the
		// Actions key.
		actions = ActionItem.parseList(json, "Actions");
		layout = json.has("Layout") ? new Layout(json.getObject("Layout")) : null;
		info = json.has("Info") ? new Info(json.getObject("Info")) : null;
		weibo = json.has("Weibo") ? new Weibo(json.getObject("Weibo")) : null;
		extension = json.has("Extension") ? new Extension(json.getObject("Extension")) : null;
		detail = json.has("Detail") ? new Detail(json.getObject("Detail")) : null;
		content = json.has("Content") ? new ShakeContent(json.getObject("Content")) : null;
	}

	/** Parses the array under key into feed items; an absent key gives an empty list. */
	public static ArrayList<FeedItem> parseList(JsonObject json, String key) throws JsonException {
		ArrayList<FeedItem> list = new ArrayList<FeedItem>();
		if (json.has(key)) {
			JsonArray array = json.getArray(key);
			for (int i = 0; i < array.items.size(); i++) {
				// Rows keep array order; a JsonException from any row ends the whole call, so no
				// partial list is returned.
				list.add(new FeedItem(array.get(i)));
			}
		}
		return list;
	}

	/** 布局：style 与商品块 */
	public static class Layout implements Serializable {
		private static final long serialVersionUID = 1L;
		public int style;
		public Shop shop;

		Layout(JsonObject json) throws JsonException {
			// style defaults to 0, and shop is null when Shop is absent.
			style = json.has("Style") ? json.getInt("Style") : 0;
			shop = json.has("Shop") ? new Shop(json.getObject("Shop")) : null;
		}
	}

	/** 商品/店铺块 */
	public static class Shop implements Serializable {
		private static final long serialVersionUID = 1L;
		public String title;
		public String imageUrl;
		public String originalPrice;
		public String promotionPrice;
		public String status;
		public int tabIndex;
		public int dealCount;
		public String statusText;
		public int statusColorType;
		public String sourceIconUrl;

		Shop(JsonObject json) throws JsonException {
			title = json.has("Title") ? json.getString("Title") : "";
			imageUrl = json.has("ImageUrl") ? json.getString("ImageUrl") : "";
			originalPrice = json.has("OriginalPrice") ? json.getString("OriginalPrice") : "";
			// Unlike the other strings, a missing PromotionPrice reads as "0" rather than "", so
			// the field holds a numeric text even when the key is missing.
			promotionPrice = json.has("PromotionPrice") ? json.getString("PromotionPrice") : "0";
			status = json.has("Status") ? json.getString("Status") : "";
			// Counts and the colour type are ints defaulting to 0, while prices and status stay
			// text.
			tabIndex = json.has("TabIndex") ? json.getInt("TabIndex") : 0;
			dealCount = json.has("DealCount") ? json.getInt("DealCount") : 0;
			statusText = json.has("StatusText") ? json.getString("StatusText") : "";
			statusColorType = json.has("StatusColorType") ? json.getInt("StatusColorType") : 0;
			sourceIconUrl = json.has("SourceIconUrl") ? json.getString("SourceIconUrl") : "";
		}
	}

	/** 信息块：type 1 商品，3 论坛，4 公告 */
	public static class Info implements Serializable {
		private static final long serialVersionUID = 1L;
		public int type;
		public Shop shop;
		public Forum forum;
		public Notice notice;

		/**
		 * The three sub-blocks are parsed regardless of type, so type does not guarantee that the
		 * matching block is present; each is null when its key is absent.
		 */
		Info(JsonObject json) throws JsonException {
			type = json.has("Type") ? json.getInt("Type") : 0;
			shop = json.has("Shop") ? new Shop(json.getObject("Shop")) : null;
			forum = json.has("Forum") ? new Forum(json.getObject("Forum")) : null;
			notice = json.has("Notice") ? new Notice(json.getObject("Notice")) : null;
		}
	}

	public static class Forum implements Serializable {
		private static final long serialVersionUID = 1L;
		public String title;
		public String creator;
		public String createTime;
		public String pageView;
		public String replyNumber;

		Forum(JsonObject json) throws JsonException {
			title = json.has("Title") ? json.getString("Title") : "";
			creator = json.has("Creator") ? json.getString("Creator") : "";
			createTime = json.has("CreateTime") ? json.getString("CreateTime") : "";
			// pageView and replyNumber are kept as text and default to "0", not "".
			pageView = json.has("PageView") ? json.getString("PageView") : "0";
			replyNumber = json.has("ReplyNumber") ? json.getString("ReplyNumber") : "0";
		}
	}

	public static class Notice implements Serializable {
		private static final long serialVersionUID = 1L;
		public String title;
		public String summary;
		public String createTime;

		Notice(JsonObject json) throws JsonException {
			// All three strings default to "" when missing.
			title = json.has("Title") ? json.getString("Title") : "";
			summary = json.has("Summary") ? json.getString("Summary") : "";
			createTime = json.has("CreateTime") ? json.getString("CreateTime") : "";
		}
	}

	/** 微博块 */
	public static class Weibo implements Serializable {
		private static final long serialVersionUID = 1L;
		public int type;
		public WeiboContent content;

		Weibo(JsonObject json) throws JsonException {
			// type defaults to 0, and content is null when Content is absent.
			type = json.has("Type") ? json.getInt("Type") : 0;
			content = json.has("Content") ? new WeiboContent(json.getObject("Content")) : null;
		}
	}

	public static class WeiboContent implements Serializable {
		private static final long serialVersionUID = 1L;
		public String userName;
		public String avatarUrl;
		public String text;
		public String pictureUrl;
		public String createTime;
		public String commentCount;
		public String forwardCount;
		public WeiboContent retweet;

		WeiboContent(JsonObject json) throws JsonException {
			userName = json.has("UserName") ? json.getString("UserName") : "";
			avatarUrl = json.has("AvatarUrl") ? json.getString("AvatarUrl") : "";
			text = json.has("Text") ? json.getString("Text") : "";
			pictureUrl = json.has("PictureUrl") ? json.getString("PictureUrl") : "";
			createTime = json.has("CreateTime") ? json.getString("CreateTime") : "";
			// Counts are text and default to "0".
			commentCount = json.has("CommentCount") ? json.getString("CommentCount") : "0";
			forwardCount = json.has("ForwardCount") ? json.getString("ForwardCount") : "0";
			// A Retweet key recurses into another WeiboContent, nesting as deep as the JSON does;
			// the innermost level has retweet null.
			retweet = json.has("Retweet") ? new WeiboContent(json.getObject("Retweet")) : null;
		}
	}

	/** 扩展块：商品 */
	public static class Extension implements Serializable {
		private static final long serialVersionUID = 1L;
		public int type;
		public Shop goods;

		Extension(JsonObject json) throws JsonException {
			type = json.has("Type") ? json.getInt("Type") : 0;
			// goods reuses the Shop block, so it follows the same defaults, including "0" for
			// promotionPrice.
			goods = json.has("Goods") ? new Shop(json.getObject("Goods")) : null;
		}
	}

	/** 详情块：地图点 */
	public static class Detail implements Serializable {
		private static final long serialVersionUID = 1L;
		public MapItem mapItem;

		Detail(JsonObject json) throws JsonException {
			// null when MapItem is absent, so a Detail block may carry no map point.
			mapItem = json.has("MapItem") ? new MapItem(json.getObject("MapItem")) : null;
		}
	}

	public static class MapItem implements Serializable {
		private static final long serialVersionUID = 1L;
		public String name;
		public String latitude;
		public String longitude;
		public String title;
		public String vehicle;
		public String address;
		public String phone;
		public String imageUrl;

		MapItem(JsonObject json) throws JsonException {
			name = json.has("Name") ? json.getString("Name") : "";
			// Coordinates stay the text sent; nothing here converts them to numbers, and a missing
			// one reads as "".
			latitude = json.has("Latitude") ? json.getString("Latitude") : "";
			longitude = json.has("Longitude") ? json.getString("Longitude") : "";
			title = json.has("Title") ? json.getString("Title") : "";
			vehicle = json.has("Vehicle") ? json.getString("Vehicle") : "";
			address = json.has("Address") ? json.getString("Address") : "";
			phone = json.has("Phone") ? json.getString("Phone") : "";
			imageUrl = json.has("ImageUrl") ? json.getString("ImageUrl") : "";
		}
	}

	/** 摇一摇结果：用户、商品或优惠券 */
	public static class ShakeContent implements Serializable {
		private static final long serialVersionUID = 1L;
		public ShakeUser user;
		public ShakeGoods goods;
		public ShakeCoupon coupon;

		ShakeContent(JsonObject json) throws JsonException {
			// Each result kind is optional and parsed on its own, so any combination of the three,
			// including none, may be non-null.
			user = json.has("User") ? new ShakeUser(json.getObject("User")) : null;
			goods = json.has("Goods") ? new ShakeGoods(json.getObject("Goods")) : null;
			coupon = json.has("Coupon") ? new ShakeCoupon(json.getObject("Coupon")) : null;
		}
	}

	public static class ShakeUser implements Serializable {
		private static final long serialVersionUID = 1L;
		public String name;
		public String avatarUrl;
		public boolean isMale;
		public String detail;
		public String remark;

		ShakeUser(JsonObject json) throws JsonException {
			name = json.has("Name") ? json.getString("Name") : "";
			avatarUrl = json.has("AvatarUrl") ? json.getString("AvatarUrl") : "";
			// A missing IsMale reads as false, so an absent key cannot be told apart from an
			// explicit false.
			isMale = json.has("IsMale") ? json.getBoolean("IsMale") : false;
			detail = json.has("Detail") ? json.getString("Detail") : "";
			remark = json.has("Remark") ? json.getString("Remark") : "";
		}
	}

	public static class ShakeGoods implements Serializable {
		private static final long serialVersionUID = 1L;
		public String name;
		public String price;
		public String imageUrl;

		ShakeGoods(JsonObject json) throws JsonException {
			name = json.has("Name") ? json.getString("Name") : "";
			// Price is kept as text and defaults to "", unlike Shop's promotionPrice.
			price = json.has("Price") ? json.getString("Price") : "";
			imageUrl = json.has("ImageUrl") ? json.getString("ImageUrl") : "";
		}
	}

	public static class ShakeCoupon implements Serializable {
		private static final long serialVersionUID = 1L;
		public String title;
		public String text;
		public String iconUrl;
		public String imageUrl;

		ShakeCoupon(JsonObject json) throws JsonException {
			// All four strings default to "" when their key is missing.
			title = json.has("Title") ? json.getString("Title") : "";
			text = json.has("Text") ? json.getString("Text") : "";
			iconUrl = json.has("IconUrl") ? json.getString("IconUrl") : "";
			imageUrl = json.has("ImageUrl") ? json.getString("ImageUrl") : "";
		}
	}
}
