package unnamed;

/**
 * The first page of a comment list as the comment screen (types 220, 222) is opened with it.
 */
public final class CommentListResponse extends CommentInfo {

	private static final long serialVersionUID = 1L;

	public CommentListResponse(JsonObject json) throws JsonException {
		super(json);
	}

	public CommentListResponse(CommentInfo page) {
		super(page);
	}
}
