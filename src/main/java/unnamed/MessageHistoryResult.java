/*
 * Parses a chat page: the status, the messages as ChatMessage, paging defaults and the referred
 * goods.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a chat, newest message first, with the goods the messages refer to. header and
 * status are the same envelope.
 */
public final class MessageHistoryResult implements Serializable {

	private static final long serialVersionUID = 1L;
	public PageResult header;
	public PageResult status;
	public ArrayList<ChatMessage> messages = new ArrayList<ChatMessage>();
	public PageInfo pageInfo;
	public ArrayList<Object> goods = new ArrayList<Object>();

	/** Page currentPage of totalPages. */
	public static final class PageInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		public int currentPage = 1;
		public int totalPages = 1;

		PageInfo(JsonObject json) throws JsonException {
			currentPage = (json.has("CurrentPage") ? json.getInt("CurrentPage") : 1);
			totalPages = (json.has("TotalPages") ? json.getInt("TotalPages") : 1);
		}
	}

	public MessageHistoryResult(JsonObject json) throws JsonException {
		// A missing StatusInfo gives a PageResult built from "{}"; status then points to this same
		// object, so a change made through either field shows in both.
		header = (json.has("StatusInfo") ? new PageResult(json.getObject("StatusInfo")) : new PageResult("{}"));
		status = header;
		if (json.has("Messages")) {
			JsonArray array = json.getArray("Messages");
			for (int i = 0; i < array.items.size(); i++) {
				messages.add(new ChatMessage(array.get(i)));
			}
		}
		// Without PageInfo both values stay 1, i.e. a single page.
		pageInfo = new PageInfo(json.has("PageInfo") ? json.getObject("PageInfo") : new JsonObject("{}"));
		if (json.has("Goods")) {
			JsonArray array = json.getArray("Goods");
			for (int i = 0; i < array.items.size(); i++) {
				// goods is typed Object but this loop adds only GoodsInfo instances, so readers
				// cast each element.
				goods.add(new GoodsInfo(array.get(i)));
			}
		}
	}
}
