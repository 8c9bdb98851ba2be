/*
 * Wraps an org.json object so that parsers deal with a single checked JsonException for both bad
 * text and bad keys; each getter converts the library's JSONException. Instances come from text,
 * from a JsonReader's whole response, or, within the package, from a library object, as getObject
 * and getArray do for nested values.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object (over the platform's org.json). Getters throw JsonException for a missing key,
 * so parsers guard optional keys with has().
 */
public class JsonObject {

	final JSONObject json;

	public JsonObject(String text) throws JsonException {
		try {
			json = new JSONObject(text);
		} catch (JSONException e) {
			throw new JsonException(e.getMessage());
		}
	}

	public JsonObject(JsonReader reader) throws JsonException {
		this(reader.text);
	}

	/**
	 * Package-private: wraps the given library object as it is, without parsing.
	 */
	JsonObject(JSONObject json) {
		this.json = json;
	}

	public boolean has(String key) {
		// A key holding JSON null counts as absent, so the parsers' defaults apply to it as well.
		return json.has(key) && !json.isNull(key);
	}

	public String getString(String key) throws JsonException {
		try {
			return json.getString(key);
		} catch (JSONException e) {
			throw new JsonException(e.getMessage());
		}
	}

	public int getInt(String key) throws JsonException {
		try {
			return json.getInt(key);
		} catch (JSONException e) {
			throw new JsonException(e.getMessage());
		}
	}

	public long getLong(String key) throws JsonException {
		try {
			return json.getLong(key);
		} catch (JSONException e) {
			throw new JsonException(e.getMessage());
		}
	}

	public boolean getBoolean(String key) throws JsonException {
		try {
			return json.getBoolean(key);
		} catch (JSONException e) {
			throw new JsonException(e.getMessage());
		}
	}

	public JsonObject getObject(String key) throws JsonException {
		try {
			return new JsonObject(json.getJSONObject(key));
		} catch (JSONException e) {
			throw new JsonException(e.getMessage());
		}
	}

	/** The JSON text, as the cache file keeps it. */
	@Override
	public String toString() {
		return json.toString();
	}

	public JsonArray getArray(String key) throws JsonException {
		try {
			// Elements are converted here, once, so the JsonArray holds JsonObject wrappers for
			// its object elements.
			return new JsonArray(json.getJSONArray(key));
		} catch (JSONException e) {
			throw new JsonException(e.getMessage());
		}
	}
}
