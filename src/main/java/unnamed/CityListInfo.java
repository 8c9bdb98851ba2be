/*
 * Parses a region list reply: the status, whether the parent has sub regions, and one CityEntry
 * per Cities entry, in array order.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The regions under one parent region. hasSubCities is false when the parent has none.
 */
public final class CityListInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public PageResult result;
	public boolean hasSubCities;
	/**
	 * A raw list; the constructor fills it only with CityEntry objects.
	 */
	public ArrayList cities = new ArrayList();

	public CityListInfo(JsonObject json) throws JsonException {
		// When StatusInfo is absent, the status is built from an empty object, so result is never
		// null.
		result = new PageResult(json.has("StatusInfo") ? json.getObject("StatusInfo") : new JsonObject("{}"));
		hasSubCities = (json.has("HasSubCities") ? json.getBoolean("HasSubCities") : false);
		if (json.has("Cities")) {
			JsonArray array = json.getArray("Cities");
			for (int i = 0; i < array.items.size(); i++) {
				cities.add(new CityEntry(array.get(i)));
			}
		}
	}
}
