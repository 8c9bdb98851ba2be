package unnamed;

import java.io.Serializable;

/**
 * One discount offered on an item or an order, shown as a tag.
 */
public final class DiscountInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public String text;

	public DiscountInfo(JsonObject json) throws JsonException{
		
		text = "";
		if (json != null)
		{
			text = (json.has("Text") ? json.getString("Text"):"");
		}
	}
}
