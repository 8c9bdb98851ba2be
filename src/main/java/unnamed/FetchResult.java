package unnamed;

/**
 * Outcome of a favourite or list-row change: the envelope and the entry the server made (null when
 * it sends none).
 */
public final class FetchResult {

	public PageResult status;
	public FavoriteEntry item;

	public FetchResult(JsonObject json) throws JsonException {
		status = new PageResult(json.has("StatusInfo") ? json.getObject("StatusInfo") : new JsonObject("{}"));
		if (json.has("Item")) {
			item = new FavoriteEntry(json.getObject("Item"));
		}
	}
}
