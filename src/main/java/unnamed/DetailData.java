/*
 * Parses the commodity detail page's JSON into Serializable holders, one nested class per block.
 * The constructor hands each block the object objectOf finds, or an empty object, so content,
 * goods, store, option and merchant are never null and each block falls back to its own defaults.
 * The static helpers objectOf, actionOf and stringsOf are shared by the blocks and by
 * DetailResponse. A JsonException from any block is not caught, so it ends the whole parse.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The commodity detail page: goods with its pictures, prices and buy button, the store and
 * merchant blocks, an option button and related goods. Absent blocks parse as empty ones.
 */
public class DetailData implements Serializable {

	private static final long serialVersionUID = 1L;

	public Content content;
	public Goods goods;
	public Store store;
	public Option option;
	public Merchant merchant;
	/**
	 * Starts empty and stays empty when RelatedItems is absent, so callers can iterate it without
	 * a null check.
	 */
	public ArrayList<PhotoItem> relatedItems = new ArrayList<PhotoItem>();

	public DetailData(JsonObject json) throws JsonException {
		content = new Content(objectOf(json, "Content"));
		goods = new Goods(objectOf(json, "Goods"));
		store = new Store(objectOf(json, "Store"));
		option = new Option(objectOf(json, "Option"));
		merchant = new Merchant(objectOf(json, "Merchant"));
		// Related goods are optional; each element becomes a PhotoItem, kept in array order.
		if (json.has("RelatedItems")) {
			JsonArray array = json.getArray("RelatedItems");
			for (int i = 0; i < array.items.size(); i++) {
				relatedItems.add(new PhotoItem(array.get(i)));
			}
		}
	}

	/**
	 * Returns the object under key, or a fresh empty object, so block constructors can call has()
	 * on it without a null check.
	 */
	static JsonObject objectOf(JsonObject json, String key) throws JsonException {
		return json.has(key) ? json.getObject(key) : new JsonObject("{}");
	}

	/**
	 * The block's Action object, or null when it has none; the blocks store this null as it is.
	 */
	static ActionItem actionOf(JsonObject json) throws JsonException {
		return json.has("Action") ? new ActionItem(json.getObject("Action")) : null;
	}

	/**
	 * Each element goes through String.valueOf rather than a typed read, so non-string elements
	 * come out as their text; an absent key gives a zero-length array, never null.
	 */
	static String[] stringsOf(JsonObject json, String key) throws JsonException {
		if (!json.has(key)) {
			return new String[0];
		}
		JsonArray array = json.getArray(key);
		String[] values = new String[array.items.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = String.valueOf(array.items.get(i));
		}
		return values;
	}

	/** 分享用的标题与图片 */
	public static class Content implements Serializable {
		private static final long serialVersionUID = 1L;
		public String title;
		public String[] imageUrls;

		/**
		 * A missing Title reads as "" and missing ImageUrls as a zero-length array.
		 */
		Content(JsonObject json) throws JsonException {
			title = json.has("Title") ? json.getString("Title") : "";
			imageUrls = stringsOf(json, "ImageUrls");
		}
	}

	/** 商品 */
	public static class Goods implements Serializable {
		private static final long serialVersionUID = 1L;
		public String title;
		public String[] pictures;
		public String price;
		public String priceNote;
		public String originalPrice;
		public String discount;
		public String saleInfo;
		public String note;
		public ActionItem action;
		public Button button;

		Goods(JsonObject json) throws JsonException {
			title = json.has("Title") ? json.getString("Title") : "";
			pictures = stringsOf(json, "Pictures");
			// The page shows the first picture, so an empty list reads as one empty entry.
			if (pictures.length == 0) {
				pictures = new String[] {""};
			}
			price = json.has("Price") ? json.getString("Price") : "";
			priceNote = json.has("PriceNote") ? json.getString("PriceNote") : "";
			originalPrice = json.has("OriginalPrice") ? json.getString("OriginalPrice") : "";
			discount = json.has("Discount") ? json.getString("Discount") : "";
			saleInfo = json.has("SaleInfo") ? json.getString("SaleInfo") : "";
			note = json.has("Note") ? json.getString("Note") : "";
			action = actionOf(json);
			// Unlike the string fields, the button is optional and stays null when Button is
			// absent.
			button = json.has("Button") ? new Button(json.getObject("Button")) : null;
		}
	}

	/** 按钮：style 0 灰、1 购买、2 信息 */
	public static class Button implements Serializable {
		private static final long serialVersionUID = 1L;
		public String text;
		public boolean visible;
		public boolean disabled;
		public int style;

		/**
		 * Every key is optional: an absent key leaves visible and disabled false and style 0.
		 */
		Button(JsonObject json) throws JsonException {
			text = json.has("Text") ? json.getString("Text") : "";
			visible = json.has("Visible") ? json.getBoolean("Visible") : false;
			disabled = json.has("Disabled") ? json.getBoolean("Disabled") : false;
			style = json.has("Style") ? json.getInt("Style") : 0;
		}
	}

	/** 店铺 */
	public static class Store implements Serializable {
		private static final long serialVersionUID = 1L;
		public String title;
		public String subtitle;
		public String detail;
		public ActionItem action;

		Store(JsonObject json) throws JsonException {
			title = json.has("Title") ? json.getString("Title") : "";
			subtitle = json.has("Subtitle") ? json.getString("Subtitle") : "";
			detail = json.has("Detail") ? json.getString("Detail") : "";
			action = actionOf(json);
		}
	}

	/** 选项按钮 */
	public static class Option implements Serializable {
		private static final long serialVersionUID = 1L;
		public ActionItem action;
		public Button button;

		/**
		 * Both parts stay null when absent, so an empty Option block yields neither an action nor
		 * a button.
		 */
		Option(JsonObject json) throws JsonException {
			action = actionOf(json);
			button = json.has("Button") ? new Button(json.getObject("Button")) : null;
		}
	}

	/** 商家 */
	public static class Merchant implements Serializable {
		private static final long serialVersionUID = 1L;
		public String name;
		public String logoUrl;
		public String iconName;
		public ActionItem action;

		/**
		 * Missing strings read as "" and a missing Action leaves action null.
		 */
		Merchant(JsonObject json) throws JsonException {
			name = json.has("Name") ? json.getString("Name") : "";
			logoUrl = json.has("LogoUrl") ? json.getString("LogoUrl") : "";
			iconName = json.has("IconName") ? json.getString("IconName") : "";
			action = actionOf(json);
		}
	}
}
