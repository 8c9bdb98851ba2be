/*
 * Reads a sub category's Name from JSON; a null object or an absent key leaves the name empty.
 */
package unnamed;

import java.io.Serializable;

/**
 * A sub category of a shop.
 */
public final class CategoryChild implements Serializable {

	private static final long serialVersionUID = 1L;
	public String name;

	public CategoryChild(JsonObject json) throws JsonException{
		
		name = "";
		if (json != null)
		{
			name = (json.has("Name") ? json.getString("Name"):"");
		}
	}
}
