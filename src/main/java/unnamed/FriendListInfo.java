package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A person's friends as posts (WeiboPost), with the link to the whole list (null when there is
 * none; url is the same link).
 */
public final class FriendListInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public ArrayList items = new ArrayList();
	public ActionItem moreLink;
	public ActionItem url;

	public FriendListInfo(JsonObject json) throws JsonException {
		if (json.has("Items")) {
			JsonArray array = json.getArray("Items");
			for (int i = 0; i < array.items.size(); i++) {
				items.add(new WeiboPost(array.get(i)));
			}
		}
		moreLink = (json.has("MoreLink") ? new ActionItem(json.getObject("MoreLink")) : null);
		url = moreLink;
	}
}
