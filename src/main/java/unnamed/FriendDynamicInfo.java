/*
 * Builds one feed page from a parsed response: the StatusInfo envelope, a DynamicItem for each
 * element of Items in server order, and the paging numbers. Missing keys fall back to defaults, so
 * a response holding only StatusInfo still gives an empty, single-page result.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the friends' activity feed (DynamicItem). header and status are the same envelope.
 */
public final class FriendDynamicInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public PageResult header;
	public PageResult status;
	/**
	 * Raw list that only ever receives DynamicItem objects, so readers cast each element.
	 */
	public ArrayList items = new ArrayList();
	public Paging paging;

	/** Page pageIndex of pageCount. */
	public static final class Paging implements Serializable {
		private static final long serialVersionUID = 1L;
		public int pageIndex = 1;
		public int pageCount = 1;

		/**
		 * An absent or JSON-null key keeps the default 1; for example {"PageCount":3} gives page 1
		 * of 3.
		 */
		Paging(JsonObject json) throws JsonException {
			pageIndex = (json.has("PageIndex") ? json.getInt("PageIndex") : 1);
			pageCount = (json.has("PageCount") ? json.getInt("PageCount") : 1);
		}
	}

	public FriendDynamicInfo(JsonObject json) throws JsonException {
		header = (json.has("StatusInfo") ? new PageResult(json.getObject("StatusInfo")) : new PageResult("{}"));
		status = header;
		if (json.has("Items")) {
			JsonArray array = json.getArray("Items");
			for (int i = 0; i < array.items.size(); i++) {
				items.add(new DynamicItem(array.get(i)));
			}
		}
		paging = new Paging(json.has("Paging") ? json.getObject("Paging") : new JsonObject("{}"));
	}
}
