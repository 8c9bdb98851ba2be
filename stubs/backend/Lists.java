package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists area (/content/List, /content/ItemDel, /content/Module): list pages from
 * seed-lists.json, paged by the list's own page size (the most the server gives at once),
 * filtered by the search word (SearchKey) or forum type, sorted by the chosen label, with the
 * list's title-bar menu rows (MenuItems); row deletion changes the state. Follow rows show the
 * follows the shop area keeps.
 */
final class Lists implements Backend.Area {

	private final Store store;
	private final JsonObject seed;

	Lists(Store store) {
		this.store = store;
		this.seed = store.seed("lists");
	}

	public void addRoutes(Map<String, Backend.Route> routes) {
		routes.put("content/list", this::list);
		routes.put("content/itemdel", this::delete);
		routes.put("content/module", this::module);
	}

	private JsonObject listNamed(String sourceId) {
		for (JsonElement e : seed.getAsJsonArray("Lists")) {
			if (e.getAsJsonObject().get("SourceID").getAsString().equals(sourceId)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static boolean flag(JsonObject o, String key) {
		return o.has(key) && o.get(key).getAsBoolean();
	}

	/**
	 * One page: SourceID names the list, CurrentPage the page, PageSize at most the list's own;
	 * Option is a label's ActionParam ("price" sorts by price); SearchKey keeps the rows that
	 * contain it; Type (forum lists) keeps the
	 * rows of that type when some row has it. For a shake list, page n is row (n-1) mod count.
	 */
	private JsonObject list(Backend.Request request) {
		JsonObject list = listNamed(request.get("SourceID"));
		if (list == null) {
			return Backend.fail("没有这个栏目");
		}
		Store.User user = store.userFor(request.get("LoginStr"));
		if (flag(list, "LoginRequired") && user == null) {
			JsonObject answer = Backend.fail("请先登录后查看" + list.get("Title").getAsString());
			JsonArray choices = new JsonArray();
			JsonObject other = new JsonObject();
			other.addProperty("Title", "先看" + listNamed("41").get("Title").getAsString());
			other.addProperty("ActionType", 1);
			other.addProperty("Style", 5);
			other.addProperty("SourceID", "41");
			choices.add(other);
			answer.getAsJsonObject("StatusInfo").add("ActionItems", choices);
			return answer;
		}
		boolean forum = list.has("Forum");
		List<JsonObject> rows = new ArrayList<>();
		for (JsonElement e : list.getAsJsonArray(forum ? "Forum" : "Rows")) {
			rows.add(e.getAsJsonObject().deepCopy());
		}
		if (request.get("Option").equals("price")) {
			rows.sort((a, b) -> Double.compare(a.get("Price").getAsDouble(), b.get("Price").getAsDouble()));
		}
		String word = request.get("SearchKey");
		rows.removeIf(r -> !(r.get("Title").getAsString() + (r.has("Summary") ? r.get("Summary").getAsString() : "")).contains(word));
		String type = request.get("Type");
		if (forum && rows.stream().anyMatch(r -> r.get("Type").getAsString().equals(type))) {
			rows.removeIf(r -> !r.get("Type").getAsString().equals(type));
		}
		int page = Math.max(1, parse(request.get("CurrentPage"), 1));
		int size = list.get("PageSize").getAsInt();
		if (parse(request.get("PageSize"), 0) > 0) {
			size = Math.min(size, parse(request.get("PageSize"), 0));
		}
		JsonObject answer = Backend.ok("");
		answer.addProperty("Title", list.get("Title").getAsString());
		if (list.has("Labels")) {
			answer.add("ActionItems", list.get("Labels").deepCopy());
		}
		if (list.has("MenuItems")) {
			answer.add("MenuItems", list.get("MenuItems").deepCopy());
		}
		JsonArray out = new JsonArray();
		if (flag(list, "Shake")) {
			out.add(rows.get((page - 1) % rows.size()));
			answer.addProperty("TotalPages", 1);
		} else {
			for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
				JsonObject row = rows.get(i);
				row.addProperty("Category", list.get("SourceID").getAsString());
				if (flag(list, "Follows")) {
					followAction(row, user);
				}
				out.add(row);
			}
			answer.addProperty("TotalPages", Math.max(1, (rows.size() + size - 1) / size));
		}
		answer.add(forum ? "ForumItems" : "FeedItems", out);
		JsonObject pageInfo = new JsonObject();
		pageInfo.addProperty("Count", size);
		answer.add("PageInfo", pageInfo);
		return answer;
	}

	/** The row's first action follows its TargetID, or unfollows it when this user already does. */
	private void followAction(JsonObject row, Store.User user) {
		String target = row.get("TargetID").getAsString();
		JsonObject action = new JsonObject();
		action.addProperty("Title", row.get("Title").getAsString());
		action.addProperty("ActionType", user != null && store.area(Shop.class).follows(user, target) ? 264 : 263);
		action.addProperty("TargetID", target);
		JsonArray actions = new JsonArray();
		actions.add(action);
		row.add("Actions", actions);
	}

	/** ID, Category (the list's SourceID): removes the row of a list whose rows may be deleted. */
	private JsonObject delete(Backend.Request request) {
		JsonObject list = listNamed(request.get("Category"));
		if (list == null || !flag(list, "Deletable")) {
			return Backend.fail("这一栏的内容不能删除");
		}
		JsonArray rows = list.getAsJsonArray("Rows");
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).getAsJsonObject().get("ID").getAsString().equals(request.get("ID"))) {
				rows.remove(i);
				return Backend.ok("已删除");
			}
		}
		return Backend.fail("内容不存在或已删除");
	}

	/** ModuleID: the module page of the seed. */
	private JsonObject module(Backend.Request request) {
		for (JsonElement e : seed.getAsJsonArray("Modules")) {
			if (e.getAsJsonObject().get("ModuleID").getAsString().equals(request.get("ModuleID"))) {
				JsonObject answer = Backend.ok("");
				answer.add("Page", e.getAsJsonObject().get("Page").deepCopy());
				return answer;
			}
		}
		return Backend.fail("没有这个模块");
	}

	private static int parse(String s, int fallback) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
