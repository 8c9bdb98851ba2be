/*
 * Parses one comment page reply into its status, paging and Comment list. When StatusInfo or
 * Paging is absent, it is built from empty JSON, so status and paging are never null and paging
 * falls back to page 1 of 1.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of comments: the envelope, the paging and the comments, newest first.
 */
public class CommentInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public PageResult status;
	public Paging paging;
	public ArrayList<Comment> comments = new ArrayList<Comment>();

	/** Page n of pageCount. */
	public static final class Paging implements Serializable {
		private static final long serialVersionUID = 1L;
		public int currentPage = 1;
		public int pageCount = 1;

		Paging(JsonObject json) throws JsonException {
			currentPage = (json.has("CurrentPage") ? json.getInt("CurrentPage") : 1);
			pageCount = (json.has("PageCount") ? json.getInt("PageCount") : 1);
		}
	}

	public CommentInfo(JsonObject json) throws JsonException {
		status = (json.has("StatusInfo") ? new PageResult(json.getObject("StatusInfo")) : new PageResult("{}"));
		paging = new Paging(json.has("Paging") ? json.getObject("Paging") : new JsonObject("{}"));
		if (json.has("Comments")) {
			JsonArray array = json.getArray("Comments");
			for (int i = 0; i < array.items.size(); i++) {
				comments.add(new Comment(array.get(i)));
			}
		}
	}

	/** The same page under another class. */
	protected CommentInfo(CommentInfo page) {
		// Copies references, not contents: the new object shares the same status, paging and
		// comments list, so adding to one list adds to both.
		status = page.status;
		paging = page.paging;
		comments = page.comments;
	}
}
