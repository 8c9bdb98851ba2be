package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a list answer: title and menu, the label strip, the feed or forum rows, paging,
 * and the StatusInfo envelope. statusInfo/status/page/result are the same PageResult;
 * actionItems/labels/actions the same label list; items the same list as feedItems.
 */
public class GalleryState implements Serializable {

	private static final long serialVersionUID = 1L;

	public PageResult statusInfo;
	public PageResult status;
	public PageResult page;
	public PageResult result;
	public String title = "";
	public ArrayList<ActionItem> menuItems = new ArrayList<ActionItem>();
	public ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>();
	public ArrayList<ActionItem> labels = actionItems;
	public ArrayList<ActionItem> actions = actionItems;
	public ArrayList<FeedItem> feedItems = new ArrayList<FeedItem>();
	public ArrayList<FeedItem> items = feedItems;
	public ArrayList<ForumItem> forumItems = new ArrayList<ForumItem>();
	public PageInfo pageInfo;
	public int totalPages;

	public GalleryState(JsonObject json) throws JsonException {
		statusInfo = new PageResult(json.has("StatusInfo") ? json.getObject("StatusInfo") : new JsonObject("{}"));
		status = statusInfo;
		page = statusInfo;
		result = statusInfo;
		title = json.has("Title") ? json.getString("Title") : "";
		menuItems = ActionItem.parseList(json, "MenuItems");
		actionItems = ActionItem.parseList(json, "ActionItems");
		labels = actionItems;
		actions = actionItems;
		feedItems = FeedItem.parseList(json, "FeedItems");
		items = feedItems;
		forumItems = ForumItem.parseList(json, "ForumItems");
		pageInfo = new PageInfo(json.has("PageInfo") ? json.getObject("PageInfo") : new JsonObject("{}"));
		totalPages = json.has("TotalPages") ? json.getInt("TotalPages") : 1;
	}

	/** 分页信息：每页条数 */
	public static class PageInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		public int count;

		PageInfo(JsonObject json) throws JsonException {
			count = json.has("Count") ? json.getInt("Count") : 0;
		}
	}
}
