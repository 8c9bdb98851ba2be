package unnamed;

import java.io.Serializable;

/**
 * One text part of a post's content.
 */
public final class CommentPart implements Serializable {

	private static final long serialVersionUID = 1L;
	public String text = "";

	public CommentPart(JsonObject json) throws JsonException {
		text = (json.has("Text") ? json.getString("Text") : "");
	}
}
