package unnamed;

/**
 * An answer that carries only its StatusInfo envelope.
 */
public final class ApiResponse {

	public PageResult header;

	public ApiResponse(JsonObject json) throws JsonException {
		header = new PageResult(json.has("StatusInfo") ? json.getObject("StatusInfo") : new JsonObject("{}"));
	}
}
