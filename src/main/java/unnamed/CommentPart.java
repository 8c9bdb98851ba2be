package unnamed;

import java.io.Serializable;

/**
 * One text part of a post's content; a part with an action is a link that opens it.
 */
public final class CommentPart implements Serializable {

	private static final long serialVersionUID = 1L;
	public String text = "";
	public ActionItem action;

	public CommentPart(JsonObject json) throws JsonException {
		text = (json.has("Text") ? json.getString("Text") : "");
		action = (json.has("Action") ? new ActionItem(json.getObject("Action")) : null);
	}
}
