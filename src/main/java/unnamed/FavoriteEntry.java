package unnamed;

import java.io.Serializable;

/**
 * One user who likes an item: the like's id, the user's avatar and uid.
 */
public final class FavoriteEntry implements Serializable {

	private static final long serialVersionUID = 1L;
	public long id;
	public String imageUrl;
	public String userId;

	public FavoriteEntry(JsonObject json) throws JsonException{
		
		imageUrl = "";
		userId = "";
		if (json != null)
		{
			id = (json.has("Id") ? json.getLong("Id"):0);
			imageUrl = (json.has("ImageUrl") ? json.getString("ImageUrl"):"");
			userId = (json.has("UserId") ? json.getString("UserId"):"");
		}
	}
}
