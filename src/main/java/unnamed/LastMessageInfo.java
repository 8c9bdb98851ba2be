/*
 * Builds one conversation page from a response: the envelope, a MessageItem for each Payload
 * element in server order, and the page count. Absent keys give an empty list and a single page.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the latest conversations, newest first. header and status are the same envelope.
 */
public final class LastMessageInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public PageResult header;
	public PageResult status;
	public ArrayList<MessageItem> payload = new ArrayList<MessageItem>();
	public int totalPages = 1;

	public LastMessageInfo(JsonObject json) throws JsonException {
		header = (json.has("StatusInfo") ? new PageResult(json.getObject("StatusInfo")) : new PageResult("{}"));
		status = header;
		if (json.has("Payload")) {
			JsonArray array = json.getArray("Payload");
			for (int i = 0; i < array.items.size(); i++) {
				payload.add(new MessageItem(array.get(i)));
			}
		}
		// Defaults to 1, so paging code sees one page when TotalPages is missing or null.
		totalPages = (json.has("TotalPages") ? json.getInt("TotalPages") : 1);
	}
}
