package unnamed;

/**
 * An ActionItem written as JSON text, such as a search module's search url once the typed word is
 * filled in.
 */
public final class ActionJson extends JsonObject {

	public ActionJson(String text) throws JsonException {
		super(text);
	}
}
