package unnamed;

import java.util.ArrayList;

/**
 * The StatusInfo block every answer carries: success, the server's message, and the actions it
 * offers with a failure.
 */
public class PageResult implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	public boolean success;
	public String message = "";
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	/** When true the error dialog offers no retry. */
	public boolean retryDisabled;
	/** False when the list came back empty and message says why. */
	public boolean hasResults = true;

	public PageResult(JsonObject json) throws JsonException {
		success = json.has("Status") && json.getString("Status").equals("1");
		if (json.has("Message")) message = json.getString("Message");
		actions = ActionItem.parseList(json, "ActionItems");
		if (json.has("RetryDisabled")) retryDisabled = json.getBoolean("RetryDisabled");
		if (json.has("HasResults")) hasResults = json.getBoolean("HasResults");
	}

	public PageResult(String json) throws JsonException {
		this(new JsonObject(json));
	}
}
