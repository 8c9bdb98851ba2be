/*
 * Turns one JSON object into a post detail: the post, its comment and forward lists and two links.
 * Each part is built only when its key is present and is left null otherwise, so a reader must
 * null-check every field.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A weibo post with its comments and forwards (first page each) and its source links.
 */
public class WeiboDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	public ListItem weibo;
	public ItemList comments;
	public ItemList forwards;
	public ActionItem sourceLink;
	public ActionItem secondaryLink;

	public WeiboDetail(JsonObject json) throws JsonException {
		weibo = json.has("Weibo") ? new ListItem(json.getObject("Weibo")) : null;
		comments = json.has("Comments") ? new ItemList(json.getObject("Comments")) : null;
		forwards = json.has("Forwards") ? new ItemList(json.getObject("Forwards")) : null;
		sourceLink = json.has("SourceLink") ? new ActionItem(json.getObject("SourceLink")) : null;
		secondaryLink = json.has("SecondaryLink") ? new ActionItem(json.getObject("SecondaryLink")) : null;
	}

	/** 评论或转发列表；moreAction 非空表示还有下一页 */
	public static class ItemList implements Serializable {
		private static final long serialVersionUID = 1L;
		public ArrayList<ListItem> items = new ArrayList<ListItem>();
		public ActionItem moreAction;

		ItemList(JsonObject json) throws JsonException {
			if (json.has("Items")) {
				JsonArray array = json.getArray("Items");
				for (int i = 0; i < array.items.size(); i++) {
					items.add(new ListItem(array.get(i)));
				}
			}
			// Left null when the key is absent.
			moreAction = json.has("MoreAction") ? new ActionItem(json.getObject("MoreAction")) : null;
		}
	}
}
