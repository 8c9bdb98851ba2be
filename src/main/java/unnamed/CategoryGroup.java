/*
 * Reads a top category's name and turns each Children entry into a CategoryChild, in array order.
 * A null object leaves an empty name and an empty list, never a null one.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A top category of a shop with its sub categories.
 */
public final class CategoryGroup implements Serializable {

	private static final long serialVersionUID = 1L;
	public String name;
	public ArrayList<CategoryChild> children;

	public CategoryGroup(JsonObject json) throws JsonException{
		
		name = "";
		children = new ArrayList<CategoryChild>();
		if (json != null)
		{
			name = (json.has("Name") ? json.getString("Name"):"");
			if (json.has("Children"))
			{
				JsonArray array = json.getArray("Children");
				for (int i = 0; i < array.items.size(); i++)
				{
					children.add(new CategoryChild(array.get(i)));
				}
			}
		}
	}
}
