package unnamed;

/**
 * A related goods row: picture, caption and the action it opens.
 */
public class PhotoItem extends RelatedItem {

	private static final long serialVersionUID = 1L;

	public String imageUrl = "";
	public String text = "";
	public ActionItem action;

	public PhotoItem(JsonObject json) throws JsonException {
		super(json);
		imageUrl = json.has("ImageUrl") ? json.getString("ImageUrl") : "";
		text = json.has("Text") ? json.getString("Text") : "";
		action = json.has("Action") ? new ActionItem(json.getObject("Action")) : null;
	}
}
