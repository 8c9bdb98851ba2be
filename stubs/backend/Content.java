package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

/** Content area (/content): the start-up configuration. */
final class Content implements Backend.Area {

	private final Store store;

	Content(Store store) {
		this.store = store;
	}

	public void addRoutes(Map<String, Backend.Route> routes) {
		routes.put("content/config", this::config);
	}

	/** Start-up config from the seed; the notice only when its id is not the NotifyLastID sent. */
	private JsonObject config(Backend.Request request) {
		JsonObject site = store.config;
		JsonObject answer = Backend.ok("");
		JsonObject page = new JsonObject();
		page.addProperty("PageType", site.get("PageType").getAsInt());
		page.addProperty("BackgroundColor", site.get("BackgroundColor").getAsString());
		page.addProperty("BackgroundImageUrl", site.get("BackgroundImageUrl").getAsString());
		for (String key : new String[] {"HomeUrl", "LaunchImageUrl"}) {
			if (site.has(key)) {
				page.addProperty(key, site.get(key).getAsString());
			}
		}
		// A module home: its blocks and their style.
		for (String key : new String[] {"Entries", "Style"}) {
			if (site.has(key)) {
				page.add(key, site.get(key).deepCopy());
			}
		}
		answer.add("Page", page);
		answer.add("ActionItems", site.get("BottomBar").deepCopy());
		answer.add("Groups", site.get("Groups").deepCopy());
		answer.addProperty("HideAccount", site.get("HideAccount").getAsBoolean());
		if (store.notice != null && !store.notice.get("ID").getAsString().equals(request.get("NotifyLastID"))) {
			JsonObject notice = store.notice.deepCopy();
			notice.addProperty("CheckDate", LocalDate.now().toString());
			answer.add("Notice", notice);
		}
		return answer;
	}
}
