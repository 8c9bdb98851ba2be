package unnamed;

import java.io.Serializable;

/**
 * One conversation in the latest-messages list: the contact, the last message, its date
 * ("yyyy-MM-dd HH:mm:ss") and how many messages are unread.
 */
public final class MessageItem implements Serializable {

	private static final long serialVersionUID = 1L;
	public int contactId;
	public String contactName = "";
	public String avatarUrl = "";
	public String message = "";
	public String date = "";
	public int unreadCount;

	public MessageItem(JsonObject json) throws JsonException {
		contactId = (json.has("ContactId") ? json.getInt("ContactId") : 0);
		contactName = (json.has("ContactName") ? json.getString("ContactName") : "");
		avatarUrl = (json.has("AvatarUrl") ? json.getString("AvatarUrl") : "");
		message = (json.has("Message") ? json.getString("Message") : "");
		date = (json.has("Date") ? json.getString("Date") : "");
		unreadCount = (json.has("UnreadCount") ? json.getInt("UnreadCount") : 0);
	}
}
