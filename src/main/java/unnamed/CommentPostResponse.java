package unnamed;

/**
 * Answer to posting a comment: the envelope and, on success, the new comment.
 */
public final class CommentPostResponse {

	public PageResult status;
	public Comment comment;

	public CommentPostResponse(JsonObject json) throws JsonException {
		status = (json.has("StatusInfo") ? new PageResult(json.getObject("StatusInfo")) : new PageResult("{}"));
		comment = (json.has("Comment") ? new Comment(json.getObject("Comment")) : null);
	}
}
