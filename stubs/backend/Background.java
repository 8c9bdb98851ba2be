package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Background area: the new-content check (/content/NewCheck), push token bindings (/apns/Bind),
 * session statistics (/utility/SessionStart, SessionStop), page visit reports (/utility/PageReport)
 * and the server's options form
 * (/action/Form with the options form's ID). Seeded from seed-background.json.
 */
final class Background implements Backend.Area {

	private final Store store;
	/** New content, oldest first: ID, Content, TrackType, TrackID. */
	private final JsonArray news;
	private final JsonObject optionsForm;
	/** Push token -> the user it was bound for (null: nobody logged in). */
	private final Map<String, Store.User> bindings = new HashMap<>();
	/** Pages with an open session, as "uid/page" (uid 0: nobody logged in). */
	private final Set<String> openSessions = new HashSet<>();
	/** Reported visits per page URL. */
	private final Map<String, Integer> visits = new HashMap<>();

	Background(Store store) {
		this.store = store;
		JsonObject seed = store.seed("background");
		news = seed.getAsJsonArray("News");
		optionsForm = seed.getAsJsonObject("OptionsForm");
	}

	public void addRoutes(Map<String, Backend.Route> routes) {
		routes.put("content/newcheck", this::newCheck);
		routes.put("apns/bind", this::bind);
		routes.put("utility/sessionstart", this::sessionStart);
		routes.put("utility/sessionstop", this::sessionStop);
		routes.put("utility/pagereport", this::pageReport);
		// Other forms go to the route that an area added before this one.
		Backend.Route other = routes.get("action/form");
		routes.put("action/form", request -> request.get("ID").equals(optionsForm.get("ID").getAsString()) ? options(request)
				: other != null ? other.answer(request) : Backend.fail("表单不存在"));
	}

	/** C2: LastID = the newest id the app has seen; counts what came after it. */
	private JsonObject newCheck(Backend.Request request) {
		long last;
		try {
			last = Long.parseLong(request.get("LastID"));
		} catch (NumberFormatException e) {
			return Backend.fail("LastID错误");
		}
		int count = 0;
		JsonObject newest = null;
		for (JsonElement element : news) {
			JsonObject item = element.getAsJsonObject();
			if (item.get("ID").getAsLong() > last) {
				count++;
				newest = item;
			}
		}
		JsonObject answer = Backend.ok("");
		answer.addProperty("NewCount", count);
		answer.addProperty("LastId", String.valueOf(newest == null ? last : newest.get("ID").getAsLong()));
		if (newest != null) {
			answer.addProperty("Content", newest.get("Content").getAsString());
			answer.addProperty("TrackType", newest.get("TrackType").getAsInt());
			answer.addProperty("TrackId", newest.get("TrackID").getAsInt());
		}
		return answer;
	}

	/** C6: TOKEN, bound for the user of LoginStr. */
	private JsonObject bind(Backend.Request request) {
		String token = request.get("TOKEN");
		if (token.isEmpty()) {
			return Backend.fail("TOKEN为空");
		}
		bindings.put(token, store.userFor(request.get("LoginStr")));
		return Backend.ok("绑定成功");
	}

	/** Page = the page's class; a session stays open until its stop. */
	private JsonObject sessionStart(Backend.Request request) {
		openSessions.add(sessionKey(request));
		return Backend.ok("");
	}

	private JsonObject sessionStop(Backend.Request request) {
		return openSessions.remove(sessionKey(request)) ? Backend.ok("") : Backend.fail("会话未开始");
	}

	/** Url = a page the app showed (an item's Visit, a web page): answers its visits so far. */
	private JsonObject pageReport(Backend.Request request) {
		if (request.get("Url").isEmpty()) {
			return Backend.fail("Url为空");
		}
		JsonObject answer = Backend.ok("");
		answer.addProperty("Count", visits.merge(request.get("Url"), 1, Integer::sum));
		return answer;
	}

	private String sessionKey(Backend.Request request) {
		Store.User user = store.userFor(request.get("LoginStr"));
		return (user == null ? 0 : user.uid) + "/" + request.get("Page");
	}

	/** The options form: who is logged in and whether a push token is bound for that user. */
	private JsonObject options(Backend.Request request) {
		Store.User user = store.userFor(request.get("LoginStr"));
		JsonObject answer = Backend.ok("");
		answer.addProperty("Title", optionsForm.get("Title").getAsString());
		JsonArray items = new JsonArray();
		items.add(label("当前用户：", user == null ? "未登录" : user.userName));
		items.add(label("消息推送：", user != null && bindings.containsValue(user) ? "已绑定" : "未绑定"));
		answer.add("Items", items);
		return answer;
	}

	private static JsonObject label(String title, String value) {
		JsonObject item = new JsonObject();
		item.addProperty("Title", title);
		item.addProperty("Value", value);
		return item;
	}
}
