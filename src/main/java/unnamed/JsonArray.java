package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A JSON array: items holds a JsonObject for each object element, else the plain value.
 */
public class JsonArray {

	public ArrayList items = new ArrayList();

	JsonArray(JSONArray array) {
		for (int i = 0; i < array.length(); i++) {
			Object value = array.opt(i);
			items.add(value instanceof JSONObject ? new JsonObject((JSONObject) value) : value);
		}
	}

	public JsonObject get(int index) {
		return (JsonObject) items.get(index);
	}
}
