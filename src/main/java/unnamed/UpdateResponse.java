/*
 * Reads the answer to the update check. A missing StatusInfo is parsed from "{}", so result is
 * never null, and absent strings stay "".
 */
package unnamed;

/**
 * Answer of the update check. result.success means a newer version exists.
 */
public final class UpdateResponse {

	public PageResult result;
	public String version = "";
	public String info = "";
	public String downloadUrl = "";

	public UpdateResponse(JsonObject json) throws JsonException {
		result = new PageResult(json.has("StatusInfo") ? json.getObject("StatusInfo") : new JsonObject("{}"));
		version = (json.has("Version") ? json.getString("Version") : "");
		info = (json.has("Info") ? json.getString("Info") : "");
		downloadUrl = (json.has("DownloadUrl") ? json.getString("DownloadUrl") : "");
	}
}
