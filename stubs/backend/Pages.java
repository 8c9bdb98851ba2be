package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

/**
 * Content pages area (seed-pages.json): articles (/content/Show), commodity, post and person
 * detail pages (/content/Detail) with the post's comment and forward pages (/content/DetailList),
 * server forms (/action/Form, /action/Catalog, /action/Submit) and HTML pages (/web/<name>).
 * Pages name what they show in their items' Url or SourceID: "goods/501", "post/7", "person/3".
 */
final class Pages implements Backend.Area {

	/** Comments or forwards per page of a post. */
	private static final int PAGE_SIZE = 2;

	private final Store store;
	private final JsonObject seed;
	/** Messages left with the message form. */
	private final JsonArray messages = new JsonArray();

	Pages(Store store) {
		this.store = store;
		seed = store.seed("pages");
	}

	public void addRoutes(Map<String, Backend.Route> routes) {
		routes.put("content/show", this::show);
		routes.put("content/detail", this::detail);
		routes.put("content/detaillist", this::detailList);
		routes.put("action/form", this::form);
		routes.put("action/catalog", this::catalog);
		routes.put("action/submit", this::submit);
	}

	public void addPages(Map<String, Backend.Page> pages) {
		for (Map.Entry<String, JsonElement> page : seed.getAsJsonObject("WebPages").entrySet()) {
			String html = page.getValue().getAsString();
			pages.put("web/" + page.getKey(), request -> html.replace("{messages}", String.valueOf(messages.size())));
		}
	}

	private JsonObject find(String kind, String id) {
		JsonObject all = seed.getAsJsonObject(kind);
		return all.has(id) ? all.getAsJsonObject(id) : null;
	}

	private static String text(JsonObject json, String key) {
		return json.has(key) ? json.get(key).getAsString() : "";
	}

	/** An article (ID = its SourceID); NavID picks a section, the first by default. */
	private JsonObject show(Backend.Request request) {
		JsonObject article = find("Articles", request.get("ID"));
		if (article == null) {
			return Backend.fail("文章不存在或已下架");
		}
		JsonArray sections = article.getAsJsonArray("Sections");
		int section = request.get("NavID").isEmpty() ? 1 : Integer.parseInt(request.get("NavID"));
		if (section < 1 || section > sections.size()) {
			return Backend.fail("没有这一节");
		}
		JsonObject answer = Backend.ok("");
		answer.addProperty("Title", text(article, "Title"));
		answer.addProperty("Content", sections.get(section - 1).getAsString());
		answer.addProperty("WebUrl", "");
		answer.add("Items", article.has("Items") ? article.get("Items").deepCopy() : new JsonArray());
		if (article.has("MenuItems")) {
			answer.add("MenuItems", article.get("MenuItems").deepCopy());
		}
		return answer;
	}

	/** The detail page that Source names: goods/<id>, post/<id> or person/<id>. */
	private JsonObject detail(Backend.Request request) {
		String[] source = request.get("Source").split("/");
		JsonObject answer = null;
		if (source.length == 2 && source[0].equals("goods")) {
			answer = goods(source[1]);
		} else if (source.length == 2 && source[0].equals("post")) {
			answer = post(source[1]);
		} else if (source.length == 2 && source[0].equals("person")) {
			answer = person(source[1]);
		}
		return answer != null ? answer : Backend.fail("页面不存在");
	}

	private static JsonObject item(String title, int type, int style, String url, String sourceId) {
		JsonObject item = new JsonObject();
		item.addProperty("Title", title);
		item.addProperty("ActionType", type);
		item.addProperty("Style", style);
		item.addProperty("Url", url);
		item.addProperty("SourceID", sourceId);
		return item;
	}

	private JsonObject personItem(String id) {
		return item(text(find("People", id), "Name"), 2, 301, "person/" + id, id);
	}

	private static String money(double value) {
		return String.format(Locale.ROOT, "¥%.2f", value);
	}

	private JsonObject goods(String id) {
		JsonObject goods = find("Goods", id);
		if (goods == null) {
			return null;
		}
		double price = goods.get("Price").getAsDouble();
		double original = goods.get("OriginalPrice").getAsDouble();
		int stock = goods.get("Stock").getAsInt();
		JsonObject info = new JsonObject();
		info.addProperty("Title", text(goods, "Title"));
		JsonArray pictures = new JsonArray();
		pictures.add(text(goods, "Picture"));
		info.add("Pictures", pictures);
		info.addProperty("Price", money(price));
		if (original > price) {
			info.addProperty("OriginalPrice", money(original));
			info.addProperty("Discount", String.format(Locale.ROOT, "%.1f折", price / original * 10));
		}
		info.addProperty("SaleInfo", "已售" + goods.get("Sold").getAsInt() + "件，库存" + stock + "件");
		info.addProperty("Note", text(goods, "Note"));
		JsonObject buy = item("咨询购买", 3, 0, "", "");
		buy.addProperty("ID", 31);
		buy.addProperty("ActionParam", "GoodsID=" + id);
		info.add("Action", buy);
		JsonObject button = new JsonObject();
		button.addProperty("Text", stock > 0 ? "咨询购买" : "已售罄");
		button.addProperty("Visible", true);
		button.addProperty("Disabled", stock == 0);
		button.addProperty("Style", stock > 0 ? 1 : 0);
		info.add("Button", button);

		int count = 0;
		for (Map.Entry<String, JsonElement> other : seed.getAsJsonObject("Goods").entrySet()) {
			if (text(other.getValue().getAsJsonObject(), "Store").equals(text(goods, "Store"))) {
				count++;
			}
		}
		JsonObject store = new JsonObject();
		store.addProperty("Title", text(goods, "Store"));
		store.addProperty("Subtitle", text(goods, "StoreAddress"));
		store.addProperty("Detail", "共" + count + "件商品");
		JsonObject merchant = new JsonObject();
		merchant.addProperty("Name", text(find("People", text(goods, "Owner")), "Name"));
		merchant.add("Action", personItem(text(goods, "Owner")));

		JsonArray related = new JsonArray();
		for (JsonElement otherId : goods.getAsJsonArray("Related")) {
			JsonObject other = find("Goods", otherId.getAsString());
			JsonObject photo = new JsonObject();
			photo.addProperty("Name", text(other, "Title"));
			photo.addProperty("Text", text(other, "Title") + " " + money(other.get("Price").getAsDouble()));
			photo.addProperty("ImageUrl", text(other, "Picture"));
			JsonObject open = item(text(other, "Title"), 2, 2, "goods/" + otherId.getAsString(), "");
			open.addProperty("ID", Integer.parseInt(otherId.getAsString()));
			photo.add("Action", open);
			related.add(photo);
		}

		JsonObject content = new JsonObject();
		content.addProperty("Title", text(goods, "Title"));
		content.add("ImageUrls", pictures.deepCopy());
		JsonObject ui = new JsonObject();
		ui.add("Content", content);
		ui.add("Goods", info);
		ui.add("Store", store);
		ui.add("Merchant", merchant);
		ui.add("RelatedItems", related);
		JsonObject data = new JsonObject();
		data.add("UiData", ui);
		JsonObject answer = Backend.ok("");
		answer.addProperty("Title", text(goods, "Title"));
		answer.add("Data", data);
		return answer;
	}

	/**
	 * A comment or forward row: its author (a person id) or a name, and its text. The words its
	 * Link names are a text part of their own that opens the Link's goods.
	 */
	private JsonObject row(JsonObject entry) {
		JsonObject user = new JsonObject();
		if (entry.has("Author")) {
			String author = text(entry, "Author");
			user.addProperty("Name", text(find("People", author), "Name"));
			user.addProperty("SmallAvatarUrl", store.base + "/img/avatar" + author + ".png");
			user.add("Action", personItem(author));
		} else {
			user.addProperty("Name", text(entry, "Name"));
		}
		String text = text(entry, "Text");
		JsonArray parts = new JsonArray();
		if (entry.has("Link")) {
			JsonObject link = entry.getAsJsonObject("Link");
			String words = text(link, "Text");
			int at = text.indexOf(words);
			parts.add(part(text.substring(0, at)));
			JsonObject open = item(words, 2, 2, "goods/" + text(link, "Goods"), "");
			open.addProperty("ID", Integer.parseInt(text(link, "Goods")));
			JsonObject linked = part(words);
			linked.add("Action", open);
			parts.add(linked);
			text = text.substring(at + words.length());
		}
		parts.add(part(text));
		JsonObject row = new JsonObject();
		row.add("User", user);
		row.add("ContentParts", parts);
		return row;
	}

	private static JsonObject part(String text) {
		JsonObject part = new JsonObject();
		part.addProperty("Text", text);
		return part;
	}

	/** Page (1-based) of a post's comments or forwards, with the "more" action when there are more. */
	private JsonObject list(String postId, String which, int page) {
		JsonArray all = find("Posts", postId).getAsJsonArray(which);
		JsonArray items = new JsonArray();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
			items.add(row(all.get(i).getAsJsonObject()));
		}
		JsonObject list = new JsonObject();
		list.add("Items", items);
		if (all.size() > page * PAGE_SIZE) {
			JsonObject more = new JsonObject();
			more.addProperty("SourceID", "post/" + postId + "/" + which);
			list.add("MoreAction", more);
		}
		return list;
	}

	private JsonObject post(String id) {
		JsonObject post = find("Posts", id);
		if (post == null) {
			return null;
		}
		String author = text(post, "Author");
		JsonObject weibo = row(post);
		weibo.getAsJsonObject("User").addProperty("AvatarUrl", store.base + "/img/avatar" + author + ".png");
		weibo.addProperty("Subtitle", text(post, "Time"));
		weibo.addProperty("CommentCount", String.valueOf(post.getAsJsonArray("Comments").size()));
		weibo.addProperty("ForwardCount", String.valueOf(post.getAsJsonArray("Forwards").size()));
		JsonObject image = new JsonObject();
		image.addProperty("Url", text(post, "Picture"));
		weibo.add("Image", image);
		JsonObject content = new JsonObject();
		content.add("Weibo", weibo);
		content.add("Comments", list(id, "Comments", 1));
		content.add("Forwards", list(id, "Forwards", 1));
		JsonObject source = personItem(author);
		source.addProperty("Title", "来自 " + text(find("People", author), "Name"));
		content.add("SourceLink", source);
		JsonObject comment = item("写评论", 3, 0, "", "");
		comment.addProperty("ID", 32);
		comment.addProperty("ActionParam", "PostID=" + id);
		content.add("SecondaryLink", comment);
		JsonObject data = new JsonObject();
		data.add("Content", content);
		JsonObject answer = Backend.ok("");
		answer.addProperty("Title", "微博正文");
		answer.add("Data", data);
		return answer;
	}

	/** Further pages of a post's list; ID is the list's "more" SourceID (post/<id>/<Comments|Forwards>). */
	private JsonObject detailList(Backend.Request request) {
		String[] id = request.get("ID").split("/");
		if (id.length != 3 || !id[0].equals("post") || find("Posts", id[1]) == null) {
			return Backend.fail("列表不存在");
		}
		int page = Integer.parseInt(request.get("CurrentPage"));
		JsonObject list = list(id[1], id[2], page);
		JsonObject listPage = new JsonObject();
		listPage.add("Items", list.get("Items"));
		if (list.has("MoreAction")) {
			listPage.addProperty("Next", request.get("ID"));
		}
		JsonObject data = new JsonObject();
		data.add("Page", listPage);
		JsonObject pageInfo = new JsonObject();
		pageInfo.addProperty("Page", page);
		JsonObject answer = Backend.ok("");
		answer.add("Data", data);
		answer.add("PageInfo", pageInfo);
		return answer;
	}

	private JsonObject person(String id) {
		JsonObject person = find("People", id);
		if (person == null) {
			return null;
		}
		JsonArray posts = new JsonArray();
		for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("Posts").entrySet()) {
			JsonObject post = entry.getValue().getAsJsonObject();
			if (text(post, "Author").equals(id)) {
				JsonObject row = new JsonObject();
				row.addProperty("Name", text(person, "Name"));
				row.addProperty("Content", text(post, "Text"));
				row.addProperty("PictureUrl", text(post, "Picture"));
				row.addProperty("CreateTime", text(post, "Time"));
				row.add("DetailUrl", item("微博正文", 2, 3, "", "post/" + entry.getKey()));
				posts.add(row);
			}
		}
		int followers = 0;
		for (Map.Entry<String, JsonElement> other : seed.getAsJsonObject("People").entrySet()) {
			for (JsonElement follow : other.getValue().getAsJsonObject().getAsJsonArray("Follows")) {
				if (follow.getAsString().equals(id)) {
					followers++;
				}
			}
		}
		JsonObject info = new JsonObject();
		info.addProperty("Name", text(person, "Name"));
		info.addProperty("AvatarUrl", store.base + "/img/avatar" + id + ".png");
		info.addProperty("Male", person.get("Male").getAsBoolean());
		info.addProperty("Info", text(person, "Info"));
		info.addProperty("ExtraInfo", text(person, "Place"));
		info.add("FirstStat", stat(posts.size(), "微博"));
		info.add("SecondStat", stat(person.getAsJsonArray("Follows").size(), "关注"));
		info.add("ThirdStat", stat(followers, "粉丝"));
		JsonObject follow = new JsonObject();
		follow.addProperty("Text", "关注");
		follow.addProperty("Active", true);
		JsonObject followItem = new JsonObject();
		followItem.addProperty("ActionType", 263);
		followItem.addProperty("TargetID", id);
		follow.add("Url", followItem);
		JsonObject profile = new JsonObject();
		profile.add("Person", info);
		profile.add("FollowButton", follow);
		JsonObject friends = new JsonObject();
		friends.add("Items", posts);
		JsonObject answer = Backend.ok("");
		answer.addProperty("Title", text(person, "Name"));
		answer.add("Profile", profile);
		answer.add("FriendList", friends);
		return answer;
	}

	private static JsonObject stat(int count, String label) {
		JsonObject stat = new JsonObject();
		stat.addProperty("Count", count);
		stat.addProperty("Label", label);
		return stat;
	}

	/** The form whose item ID is ID; GoodsID / PostID say what it is about and go on with its buttons. */
	private JsonObject form(Backend.Request request) {
		JsonObject form = find("Forms", request.get("ID"));
		if (form == null) {
			return Backend.fail("表单不存在");
		}
		String title = text(form, "Title");
		String about = "";
		if (!request.get("GoodsID").isEmpty()) {
			JsonObject goods = find("Goods", request.get("GoodsID"));
			if (goods == null) {
				return Backend.fail("商品不存在");
			}
			title += "：" + text(goods, "Title");
			about = "&GoodsID=" + request.get("GoodsID");
		}
		if (!request.get("PostID").isEmpty()) {
			about = "&PostID=" + request.get("PostID");
		}
		JsonArray items = new JsonArray();
		for (JsonElement element : form.getAsJsonArray("Items")) {
			JsonObject item = element.getAsJsonObject().deepCopy();
			if (item.has("Catalog")) {
				JsonObject catalogs = seed.getAsJsonObject("Catalogs");
				JsonElement options = catalogs.get(text(item, "Catalog"));
				// a dependent catalog starts with the choices under the first parent value
				item.add("Options", options.isJsonArray() ? options : options.getAsJsonObject().entrySet().iterator().next().getValue());
				item.remove("Catalog");
			}
			item.remove("Required");
			items.add(item);
		}
		JsonArray buttons = new JsonArray();
		for (JsonElement element : form.getAsJsonArray("Buttons")) {
			JsonObject button = element.getAsJsonObject().deepCopy();
			button.addProperty("ActionParam", about);
			buttons.add(button);
		}
		JsonObject answer = Backend.ok("");
		answer.addProperty("Title", title);
		answer.addProperty("Mode", form.has("Mode") ? form.get("Mode").getAsInt() : 0);
		answer.add("Items", items);
		answer.add("Buttons", buttons);
		return answer;
	}

	/** The choices of catalog CataLogID under the value CataValue chosen above it. */
	private JsonObject catalog(Backend.Request request) {
		JsonElement catalog = seed.getAsJsonObject("Catalogs").get(request.get("CataLogID"));
		if (catalog == null || !catalog.isJsonObject() || !catalog.getAsJsonObject().has(request.get("CataValue"))) {
			return Backend.fail("没有下级选项");
		}
		JsonObject answer = Backend.ok("");
		answer.add("Items", catalog.getAsJsonObject().get(request.get("CataValue")).deepCopy());
		return answer;
	}

	/** A form's button (ButtonID): required fields checked, then the message or comment is kept. */
	private JsonObject submit(Backend.Request request) {
		JsonObject form = null;
		for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("Forms").entrySet()) {
			for (JsonElement button : entry.getValue().getAsJsonObject().getAsJsonArray("Buttons")) {
				if (button.getAsJsonObject().get("ID").getAsString().equals(request.get("ButtonID"))) {
					form = entry.getValue().getAsJsonObject();
				}
			}
		}
		if (form == null) {
			return Backend.fail("表单不存在");
		}
		for (JsonElement element : form.getAsJsonArray("Items")) {
			JsonObject item = element.getAsJsonObject();
			if (item.has("Required") && request.get(text(item, "Key")).trim().isEmpty()) {
				return Backend.fail("请填写" + text(item, "Title"));
			}
		}
		if (text(form, "Kind").equals("comment")) {
			JsonObject post = find("Posts", request.get("PostID"));
			if (post == null) {
				return Backend.fail("微博不存在");
			}
			JsonObject comment = new JsonObject();
			Store.User user = store.userFor(request.get("LoginStr"));
			comment.addProperty("Name", user != null ? user.userName : "游客");
			comment.addProperty("Text", request.get("Msg"));
			post.getAsJsonArray("Comments").add(comment);
			JsonObject answer = Backend.ok("评论成功，共" + post.getAsJsonArray("Comments").size() + "条评论");
			JsonArray actions = new JsonArray();
			actions.add(item("查看微博", 2, 3, "", "post/" + request.get("PostID")));
			answer.getAsJsonObject("StatusInfo").add("ActionItems", actions);
			return answer;
		}
		JsonObject message = new JsonObject();
		for (JsonElement element : form.getAsJsonArray("Items")) {
			String key = text(element.getAsJsonObject(), "Key");
			message.addProperty(key, request.get(key));
		}
		message.addProperty("GoodsID", request.get("GoodsID"));
		messages.add(message);
		return Backend.ok(request.get("Name") + "，您的留言已提交，是第" + messages.size() + "条留言");
	}
}
