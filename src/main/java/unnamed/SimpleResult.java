package unnamed;

/**
 * Outcome of a save: StatusInfo's success and message.
 */
public final class SimpleResult {

	public boolean success;
	public String message = "";

	public SimpleResult(JsonObject json) throws JsonException {
		if (json.has("StatusInfo")) {
			PageResult status = new PageResult(json.getObject("StatusInfo"));
			success = status.success;
			message = status.message;
		}
	}
}
