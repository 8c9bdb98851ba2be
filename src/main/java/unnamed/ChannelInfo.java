/*
 * Parses one module page cell from JSON, with every absent key falling back to "", 0, false or
 * null. Actions come from ActionItem.parseList under ActionItems. The nested Content, Weibo,
 * Forum, Link, Page and Cover classes mirror the JSON nesting, and each is read only when its key
 * is present.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One cell of a module page: title, texts, image with its size, and the actions a tap opens. The
 * actions double as the sub tabs when the cell opens with several (items, actions and actionItems
 * are the same list). content carries a weibo or forum post, link a linked page.
 */
public class ChannelInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String title = "";
	public String summary = "";
	public String iconUrl = "";
	public String imageUrl = "";
	public int imageWidth;
	public int imageHeight;
	public int imageRatio;
	public String hotText = "";
	public String addDate = "";
	public boolean tagStyle;
	public ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>();
	/**
	 * These initializers point actions and items at the first, empty list; the constructor points
	 * them again after parsing.
	 */
	public ArrayList<ActionItem> actions = actionItems;
	public ArrayList<ActionItem> items = actionItems;
	public Content content;
	public Link link;

	public ChannelInfo(JsonObject json) throws JsonException {
		title = json.has("Title") ? json.getString("Title") : "";
		summary = json.has("Summary") ? json.getString("Summary") : "";
		iconUrl = json.has("IconUrl") ? json.getString("IconUrl") : "";
		imageUrl = json.has("ImageUrl") ? json.getString("ImageUrl") : "";
		// Width and height default to 0 when absent.
		imageWidth = json.has("ImageWidth") ? json.getInt("ImageWidth") : 0;
		imageHeight = json.has("ImageHeight") ? json.getInt("ImageHeight") : 0;
		imageRatio = json.has("ImageRatio") ? json.getInt("ImageRatio") : 0;
		hotText = json.has("HotText") ? json.getString("HotText") : "";
		addDate = json.has("AddDate") ? json.getString("AddDate") : "";
		tagStyle = json.has("TagStyle") ? json.getBoolean("TagStyle") : false;
		actionItems = ActionItem.parseList(json, "ActionItems");
		// parseList returns a new list. Without these two assignments, actions and items would
		// still refer to the empty list from the field initializers, and a tap would find no
		// actions.
		actions = actionItems;
		items = actionItems;
		// Content and Link stay null when their keys are absent, so readers test them before use.
		content = json.has("Content") ? new Content(json.getObject("Content")) : null;
		link = json.has("Link") ? new Link(json.getObject("Link")) : null;
	}

	/** 内容：type 2 微博，3 论坛 */
	public static class Content implements Serializable {
		private static final long serialVersionUID = 1L;
		public int type;
		public Weibo weibo;
		public Forum forum;

		Content(JsonObject json) throws JsonException {
			type = json.has("Type") ? json.getInt("Type") : 0;
			// weibo and forum are read by key, not by type, so either may be set whatever type
			// holds.
			weibo = json.has("Weibo") ? new Weibo(json.getObject("Weibo")) : null;
			forum = json.has("Forum") ? new Forum(json.getObject("Forum")) : null;
		}
	}

	public static class Weibo implements Serializable {
		private static final long serialVersionUID = 1L;
		public String userName;
		public String avatarUrl;
		public String text;
		public String pictureUrl;
		public String createdAt;
		public String commentCount;
		public String forwardCount;
		public Weibo retweet;

		Weibo(JsonObject json) throws JsonException {
			userName = json.has("UserName") ? json.getString("UserName") : "";
			avatarUrl = json.has("AvatarUrl") ? json.getString("AvatarUrl") : "";
			text = json.has("Text") ? json.getString("Text") : "";
			pictureUrl = json.has("PictureUrl") ? json.getString("PictureUrl") : "";
			createdAt = json.has("CreatedAt") ? json.getString("CreatedAt") : "";
			// Counts stay strings and default to "0", so they can be shown as they come without
			// parsing.
			commentCount = json.has("CommentCount") ? json.getString("CommentCount") : "0";
			forwardCount = json.has("ForwardCount") ? json.getString("ForwardCount") : "0";
			// A retweet is parsed by this same constructor, so nesting goes as deep as the JSON
			// does.
			retweet = json.has("Retweet") ? new Weibo(json.getObject("Retweet")) : null;
		}
	}

	public static class Forum implements Serializable {
		private static final long serialVersionUID = 1L;
		public String title;
		public String content;
		public String date;
		public String imageUrl;

		Forum(JsonObject json) throws JsonException {
			title = json.has("Title") ? json.getString("Title") : "";
			content = json.has("Content") ? json.getString("Content") : "";
			date = json.has("Date") ? json.getString("Date") : "";
			imageUrl = json.has("ImageUrl") ? json.getString("ImageUrl") : "";
		}
	}

	/** 链接：type 2 指向一个页面 */
	public static class Link implements Serializable {
		private static final long serialVersionUID = 1L;
		public int type;
		public Page page;

		Link(JsonObject json) throws JsonException {
			type = json.has("Type") ? json.getInt("Type") : 0;
			// page is read by key, whatever type holds.
			page = json.has("Page") ? new Page(json.getObject("Page")) : null;
		}
	}

	public static class Page implements Serializable {
		private static final long serialVersionUID = 1L;
		public String iconUrl;
		public Cover cover;

		Page(JsonObject json) throws JsonException {
			iconUrl = json.has("IconUrl") ? json.getString("IconUrl") : "";
			// cover stays null without a Cover key, while iconUrl falls back to "".
			cover = json.has("Cover") ? new Cover(json.getObject("Cover")) : null;
		}
	}

	public static class Cover implements Serializable {
		private static final long serialVersionUID = 1L;
		public String imageUrl;

		Cover(JsonObject json) throws JsonException {
			imageUrl = json.has("ImageUrl") ? json.getString("ImageUrl") : "";
		}
	}
}
