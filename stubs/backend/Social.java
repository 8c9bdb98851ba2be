/*
 * Keeps an in-memory imitation of a social backend: the constructor loads the seed's users, likes,
 * comments, messages and shares into lists, and addRoutes registers handlers that read or append
 * to those lists and answer with JSON objects. Handlers registered through Backend.loggedIn take
 * the caller as a second argument, while commentList and shareList get by without one. Comment and
 * message lists are walked from the end so newer rows come first, and the feed and user tabs sort
 * on the "yyyy-MM-dd HH:mm:ss" time strings; page() then slices each result. Items, shops and
 * follows come from the Shop area through store.area.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Social area (seed-social.json): comments on items with replies and approvals, messages between
 * users, share channels and shares, and the friends' feed built from the likes, comments and shares
 * of the users one follows (the follows the shop area keeps). Items and shops are the shop area's.
 */
final class Social implements Backend.Area {

	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	static final class Comment {
		long id;
		Store.User user;
		long itemId;
		long shopId;
		String text;
		/** "yyyy-MM-dd HH:mm:ss", shown without the seconds. */
		String time;
		final Set<Store.User> approvals = new HashSet<>();
	}

	static final class Message {
		Store.User from;
		Store.User to;
		long itemId;
		String text;
		String time;
		boolean read;
	}

	static final class Share {
		Store.User user;
		String actionItem;
		String title;
		String imageUrl;
		String description;
		int channel;
		String time;
	}

	static final class Like {
		Store.User user;
		long itemId;
		String time;
	}

	private final Store store;
	private final JsonArray channels;
	final List<Comment> comments = new ArrayList<>();
	final List<Message> messages = new ArrayList<>();
	final List<Share> shares = new ArrayList<>();
	final List<Like> likes = new ArrayList<>();
	private long nextCommentId = 1;

	Social(Store store) {
		this.store = store;
		JsonObject seed = store.seed("social");
		channels = seed.getAsJsonArray("Channels");
		for (JsonElement e : seed.getAsJsonArray("Users")) {
			if (store.userNamed(e.getAsString()) == null) {
				store.addUser(e.getAsString(), "123456", "", "");
			}
		}
		for (JsonElement e : seed.getAsJsonArray("Likes")) {
			JsonObject o = e.getAsJsonObject();
			Like like = new Like();
			like.user = user(o, "User");
			like.itemId = o.get("Item").getAsLong();
			like.time = o.get("Time").getAsString();
			likes.add(like);
		}
		for (JsonElement e : seed.getAsJsonArray("Comments")) {
			JsonObject o = e.getAsJsonObject();
			Comment c = new Comment();
			c.id = nextCommentId++;
			c.user = user(o, "User");
			c.itemId = o.get("Item").getAsLong();
			c.shopId = o.get("Shop").getAsLong();
			c.text = o.get("Text").getAsString();
			c.time = o.get("Time").getAsString();
			comments.add(c);
		}
		for (JsonElement e : seed.getAsJsonArray("Messages")) {
			JsonObject o = e.getAsJsonObject();
			Message m = new Message();
			m.from = user(o, "From");
			m.to = user(o, "To");
			m.itemId = o.has("Item") ? o.get("Item").getAsLong() : 0;
			m.text = o.get("Text").getAsString();
			m.time = o.get("Time").getAsString();
			m.read = o.get("Read").getAsBoolean();
			messages.add(m);
		}
		for (JsonElement e : seed.getAsJsonArray("Shares")) {
			JsonObject o = e.getAsJsonObject();
			Share s = new Share();
			s.user = user(o, "User");
			s.actionItem = o.get("ActionItem").getAsString();
			s.title = o.get("Title").getAsString();
			s.imageUrl = o.get("ImageUrl").getAsString();
			s.description = o.get("Description").getAsString();
			s.channel = o.get("ShareType").getAsInt();
			s.time = o.get("Time").getAsString();
			shares.add(s);
		}
	}

	private Store.User user(JsonObject o, String key) {
		return store.userNamed(o.get(key).getAsString());
	}

	public void addRoutes(Map<String, Backend.Route> routes) {
		routes.put("weshop/item/wscommentlist", this::commentList);
		routes.put("weshop/item/wscommentadd", Backend.loggedIn(store, this::commentAdd));
		routes.put("weshop/item/wscommentapproval", Backend.loggedIn(store, this::commentApproval));
		routes.put("weshop/item/wscommentdel", Backend.loggedIn(store, this::commentDelete));
		routes.put("weshop/user/wsmsghistory", Backend.loggedIn(store, this::messageHistory));
		routes.put("weshop/user/wsmsgadd", Backend.loggedIn(store, this::messageAdd));
		routes.put("weshop/user/wsmsglast", Backend.loggedIn(store, this::messageLast));
		routes.put("weshop/user/wsfrienddynamic", Backend.loggedIn(store, this::friendDynamic));
		routes.put("content/sharelist", this::shareList);
		routes.put("content/share2aiidnew", Backend.loggedIn(store, this::share));
	}

	// ---------------------------------------------------------------- comments

	/** A17: the comments of ItemID (else of ShopID), newest first; self=1 only the caller's own. */
	private JsonObject commentList(Backend.Request request) {
		Store.User caller = store.userFor(request.get("LoginStr"));
		boolean self = request.get("self").equals("1");
		if (self && caller == null) {
			return Backend.fail("请先登录");
		}
		long itemId = number(request.get("ItemID"));
		long shopId = number(request.get("ShopID"));
		List<JsonObject> found = new ArrayList<>();
		for (int i = comments.size() - 1; i >= 0; i--) {
			Comment c = comments.get(i);
			if ((itemId > 0 ? c.itemId == itemId : c.shopId == shopId) && (!self || c.user == caller)) {
				found.add(json(c, caller));
			}
		}
		JsonObject answer = Backend.ok("");
		int[] paging = page(request, found, 20, answer, "Comments");
		JsonObject info = new JsonObject();
		info.addProperty("CurrentPage", paging[0]);
		info.addProperty("PageCount", paging[1]);
		answer.add("Paging", info);
		return answer;
	}

	/** A18: Msg on ItemID of ShopID, a reply when ReplyID names a comment. */
	private JsonObject commentAdd(Backend.Request request, Store.User caller) {
		String text = request.get("Msg").trim();
		if (text.isEmpty()) {
			return Backend.fail("评论内容不能为空");
		}
		long replyId = number(request.get("ReplyID"));
		if (replyId > 0 && comment(replyId) == null) {
			return Backend.fail("回复的评论已被删除");
		}
		Comment c = new Comment();
		c.id = nextCommentId++;
		c.user = caller;
		c.itemId = number(request.get("ItemID"));
		c.shopId = number(request.get("ShopID"));
		c.text = text;
		c.time = LocalDateTime.now().format(TIME);
		comments.add(c);
		JsonObject answer = Backend.ok("评论成功");
		answer.add("Comment", json(c, caller));
		return answer;
	}

	/** I3: one approval per user and comment. */
	private JsonObject commentApproval(Backend.Request request, Store.User caller) {
		Comment c = comment(number(request.get("commentId")));
		if (c == null) {
			return Backend.fail("评论不存在");
		}
		if (!c.approvals.add(caller)) {
			return Backend.fail("您已经赞过了");
		}
		return Backend.ok("点赞成功");
	}

	/** A19: only the author deletes a comment. */
	private JsonObject commentDelete(Backend.Request request, Store.User caller) {
		Comment c = comment(number(request.get("commentId")));
		if (c == null) {
			return Backend.fail("评论不存在");
		}
		if (c.user != caller) {
			return Backend.fail("只能删除自己的评论");
		}
		comments.remove(c);
		return Backend.ok("删除成功");
	}

	/** I1's Comments: the item's 3 newest and the list of all of them (More, type 220). */
	JsonObject itemComments(long shopId, long itemId, Store.User caller) {
		JsonArray list = new JsonArray();
		for (int i = comments.size() - 1; i >= 0 && list.size() < 3; i--) {
			if (comments.get(i).itemId == itemId) {
				list.add(json(comments.get(i), caller));
			}
		}
		JsonObject part = new JsonObject();
		part.add("List", list);
		part.add("More", action(220, "评论", "Comments?Type=1&ItemID=" + itemId + "&ShopID=" + shopId, ""));
		return part;
	}

	private Comment comment(long id) {
		for (Comment c : comments) {
			if (c.id == id) {
				return c;
			}
		}
		return null;
	}

	private JsonObject json(Comment c, Store.User caller) {
		JsonObject o = new JsonObject();
		o.addProperty("CommentId", c.id);
		o.addProperty("UserId", c.user.uid);
		o.addProperty("UserName", c.user.userName);
		o.addProperty("AvatarUrl", avatar(c.user));
		o.addProperty("Content", c.text);
		o.addProperty("Date", c.time.substring(0, 16));
		o.addProperty("ApprovalCount", c.approvals.size());
		o.addProperty("Deletable", c.user == caller);
		o.addProperty("ReplyTargetId", c.user.uid);
		Shop.ShopInfo shop = store.area(Shop.class).shops.get(c.shopId);
		o.addProperty("Role", shop != null && shop.owner == c.user ? 1 : 0);
		return o;
	}

	// ---------------------------------------------------------------- messages

	/** A22: the chat with toUID, newest first; reading it marks the peer's messages read. */
	private JsonObject messageHistory(Backend.Request request, Store.User caller) {
		Store.User peer = userById(number(request.get("toUID")));
		if (peer == null) {
			return Backend.fail("用户不存在");
		}
		List<JsonObject> found = new ArrayList<>();
		Set<Long> goods = new LinkedHashSet<>();
		for (int i = messages.size() - 1; i >= 0; i--) {
			Message m = messages.get(i);
			if (m.from == caller && m.to == peer || m.from == peer && m.to == caller) {
				found.add(json(m, caller));
				if (m.to == caller) {
					m.read = true;
				}
			}
		}
		JsonObject answer = Backend.ok("");
		int[] paging = page(request, found, 10, answer, "Messages");
		for (JsonElement e : answer.getAsJsonArray("Messages")) {
			long id = e.getAsJsonObject().get("GoodsId").getAsLong();
			if (id > 0) {
				goods.add(id);
			}
		}
		JsonArray goodsList = new JsonArray();
		for (long id : goods) {
			Shop.Item item = item(id);
			if (item != null) {
				JsonObject g = new JsonObject();
				g.addProperty("Id", id);
				g.addProperty("Title", item.title);
				g.addProperty("ImageUrl", picture(item));
				g.add("Price", Shop.price(item.price));
				goodsList.add(g);
			}
		}
		answer.add("Goods", goodsList);
		JsonObject info = new JsonObject();
		info.addProperty("CurrentPage", paging[0]);
		info.addProperty("TotalPages", paging[1]);
		answer.add("PageInfo", info);
		return answer;
	}

	/** U2: Msg to toUID (about ItemId). */
	private JsonObject messageAdd(Backend.Request request, Store.User caller) {
		Store.User peer = userById(number(request.get("toUID")));
		if (peer == null) {
			return Backend.fail("用户不存在");
		}
		if (peer == caller) {
			return Backend.fail("不能给自己发消息");
		}
		String text = request.get("Msg").trim();
		if (text.isEmpty()) {
			return Backend.fail("消息内容不能为空");
		}
		Message m = new Message();
		m.from = caller;
		m.to = peer;
		m.itemId = number(request.get("ItemId"));
		m.text = text;
		m.time = LocalDateTime.now().format(TIME);
		messages.add(m);
		JsonObject answer = Backend.ok("发送成功");
		answer.add("Message", json(m, caller));
		return answer;
	}

	/** A23: one row per conversation of the caller, the latest first, with its unread count. */
	private JsonObject messageLast(Backend.Request request, Store.User caller) {
		Map<Store.User, JsonObject> rows = new HashMap<>();
		List<JsonObject> found = new ArrayList<>();
		for (int i = messages.size() - 1; i >= 0; i--) {
			Message m = messages.get(i);
			Store.User peer = m.from == caller ? m.to : m.to == caller ? m.from : null;
			if (peer == null) {
				continue;
			}
			JsonObject row = rows.get(peer);
			if (row == null) {
				row = new JsonObject();
				row.addProperty("ContactId", peer.uid);
				row.addProperty("ContactName", peer.userName);
				row.addProperty("AvatarUrl", avatar(peer));
				row.addProperty("Message", m.text);
				row.addProperty("Date", m.time);
				row.addProperty("UnreadCount", 0);
				rows.put(peer, row);
				found.add(row);
			}
			if (m.to == caller && !m.read) {
				row.addProperty("UnreadCount", row.get("UnreadCount").getAsInt() + 1);
			}
		}
		JsonObject answer = Backend.ok("");
		answer.addProperty("TotalPages", page(request, found, 20, answer, "Payload")[1]);
		return answer;
	}

	private JsonObject json(Message m, Store.User caller) {
		JsonObject o = new JsonObject();
		o.addProperty("Uid", m.from.uid);
		o.addProperty("FromSelf", m.from == caller);
		o.addProperty("Text", m.text);
		o.addProperty("ImageUrl", avatar(m.from));
		o.addProperty("AttachId", m.itemId);
		o.addProperty("GoodsId", m.itemId);
		o.addProperty("TimeText", m.time);
		return o;
	}

	// ---------------------------------------------------------------- shares and the feed

	/** The share channels (ShareType 1, 2 are WeChat). */
	private JsonObject shareList(Backend.Request request) {
		JsonObject answer = Backend.ok("");
		answer.add("Items", channels.deepCopy());
		return answer;
	}

	/** C1: stores the share and answers the form that sends its text. */
	private JsonObject share(Backend.Request request, Store.User caller) {
		JsonObject channel = null;
		for (JsonElement e : channels) {
			if (String.valueOf(e.getAsJsonObject().get("ShareType").getAsInt()).equals(request.get("sharetype"))) {
				channel = e.getAsJsonObject();
			}
		}
		if (channel == null) {
			return Backend.fail("不支持的分享方式");
		}
		Share s = new Share();
		s.user = caller;
		s.actionItem = request.get("ActionItem");
		s.title = request.get("title");
		s.imageUrl = request.get("imgurl");
		s.description = request.get("description");
		s.channel = channel.get("ShareType").getAsInt();
		s.time = LocalDateTime.now().format(TIME);
		shares.add(s);
		JsonObject answer = Backend.ok("");
		answer.addProperty("Title", "分享到" + channel.get("Title").getAsString());
		answer.addProperty("Mode", 1);
		JsonObject text = new JsonObject();
		text.addProperty("Key", "Content");
		text.addProperty("Title", s.title);
		text.addProperty("Value", (s.title + " " + s.description).trim());
		JsonArray fields = new JsonArray();
		fields.add(text);
		answer.add("Items", fields);
		JsonObject button = new JsonObject();
		button.addProperty("ID", shares.size());
		button.addProperty("Title", "分享");
		JsonArray buttons = new JsonArray();
		buttons.add(button);
		answer.add("Buttons", buttons);
		return answer;
	}

	/** A24: what the users the caller follows liked, commented and shared, the latest first. */
	private JsonObject friendDynamic(Backend.Request request, Store.User caller) {
		Set<Store.User> followed = new HashSet<>();
		for (Store.User user : store.users) {
			if (store.area(Shop.class).follows.contains(caller.uid + ":" + user.uid)) {
				followed.add(user);
			}
		}
		List<JsonObject> found = new ArrayList<>();
		for (Like like : likes) {
			if (followed.contains(like.user)) {
				JsonObject entry = entry(2, like.user, like.time);
				Shop.Item item = item(like.itemId);
				JsonObject liked = new JsonObject();
				liked.add("Images", images(picture(item)));
				int count = 0;
				for (Like other : likes) {
					count += other.itemId == like.itemId ? 1 : 0;
				}
				liked.addProperty("Label", String.valueOf(count));
				JsonObject part = new JsonObject();
				part.addProperty("Count", 1);
				JsonArray list = new JsonArray();
				list.add(liked);
				part.add("Items", list);
				entry.add("Like", part);
				JsonObject product = new JsonObject();
				product.addProperty("Name", item.title);
				product.add("Images", images(picture(item)));
				product.add("Price", Shop.price(item.price));
				product.add("Action", action(202, item.title, "", String.valueOf(like.itemId)));
				JsonArray products = new JsonArray();
				products.add(product);
				JsonObject group = new JsonObject();
				group.add("Products", products);
				entry.add("ProductGroup", group);
				found.add(entry);
			}
		}
		for (Comment c : comments) {
			if (followed.contains(c.user)) {
				JsonObject entry = entry(3, c.user, c.time);
				JsonObject part = new JsonObject();
				part.addProperty("Message", c.text);
				if (item(c.itemId) != null) {
					part.add("Images", images(picture(item(c.itemId))));
				}
				entry.add("Comment", part);
				JsonObject detail = new JsonObject();
				detail.add("Action", action(220, "评论", "Comments?Type=1&ItemID=" + c.itemId + "&ShopID=" + c.shopId, ""));
				entry.add("Detail", detail);
				found.add(entry);
			}
		}
		for (Share s : shares) {
			if (followed.contains(s.user)) {
				JsonObject entry = entry(5, s.user, s.time);
				JsonObject part = new JsonObject();
				part.addProperty("Message", s.title);
				part.add("Images", images(s.imageUrl.isEmpty() ? avatar(s.user) : s.imageUrl));
				entry.add("Share", part);
				found.add(entry);
			}
		}
		found.sort((a, b) -> b.get("Time").getAsString().compareTo(a.get("Time").getAsString()));
		JsonObject answer = Backend.ok("");
		int[] paging = page(request, found, 20, answer, "Items");
		JsonObject info = new JsonObject();
		info.addProperty("PageIndex", paging[0]);
		info.addProperty("PageCount", paging[1]);
		answer.add("Paging", info);
		return answer;
	}

	/** Whether the seed has the user liking the item. */
	boolean liked(Store.User user, long itemId) {
		for (Like like : likes) {
			if (like.user == user && like.itemId == itemId) {
				return true;
			}
		}
		return false;
	}

	/** A25's tabs of a user's page: their comments (kid=3) or shares (kid=4), the latest first. */
	JsonArray userTab(Store.User user, String kid) {
		List<JsonObject> found = new ArrayList<>();
		for (Comment c : comments) {
			if (kid.equals("3") && c.user == user) {
				JsonObject entry = entry(3, user, c.time);
				JsonObject part = new JsonObject();
				part.addProperty("Text", c.text);
				entry.add("CommentInfo", part);
				found.add(entry);
			}
		}
		for (Share s : shares) {
			if (kid.equals("4") && s.user == user) {
				JsonObject entry = entry(4, user, s.time);
				JsonObject part = new JsonObject();
				part.addProperty("Content", (s.title + " " + s.description).trim());
				entry.add("OrderInfo", part);
				found.add(entry);
			}
		}
		found.sort((a, b) -> b.get("Time").getAsString().compareTo(a.get("Time").getAsString()));
		JsonArray list = new JsonArray();
		found.forEach(list::add);
		return list;
	}

	private JsonObject entry(int type, Store.User user, String time) {
		JsonObject entry = new JsonObject();
		entry.addProperty("Type", type);
		entry.addProperty("Time", time.substring(0, 16));
		JsonObject u = new JsonObject();
		u.addProperty("Uid", user.uid);
		u.addProperty("Nickname", user.userName);
		u.addProperty("Avatar", avatar(user));
		entry.add("User", u);
		return entry;
	}

	private static JsonObject action(int type, String title, String url, String sourceId) {
		JsonObject a = new JsonObject();
		a.addProperty("ActionType", type);
		a.addProperty("Title", title);
		a.addProperty("Url", url);
		a.addProperty("SourceID", sourceId);
		return a;
	}

	private static JsonArray images(String url) {
		JsonArray list = new JsonArray();
		list.add(url);
		return list;
	}

	/** The shop area's item of that id, or null. */
	private Shop.Item item(long id) {
		return store.area(Shop.class).items.get(id);
	}

	private static String picture(Shop.Item item) {
		return item.pictures.get(0).getAsString();
	}

	// ---------------------------------------------------------------- helpers

	private Store.User userById(long uid) {
		for (Store.User u : store.users) {
			if (u.uid == uid) {
				return u;
			}
		}
		return null;
	}

	private String avatar(Store.User user) {
		return store.base + "/img/avatar_" + user.userName + ".png";
	}

	private static long number(String value) {
		try {
			return Long.parseLong(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Puts page CurrentPage (PageSize rows, else size) of rows under key; answers {page, pages}.
	 */
	private static int[] page(Backend.Request request, List<JsonObject> rows, int size, JsonObject answer, String key) {
		int pageSize = number(request.get("PageSize")) > 0 ? (int) number(request.get("PageSize")) : size;
		int page = Math.max(1, (int) number(request.get("CurrentPage")));
		int pages = Math.max(1, (rows.size() + pageSize - 1) / pageSize);
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * pageSize; i < Math.min(rows.size(), page * pageSize); i++) {
			list.add(rows.get(i));
		}
		answer.add(key, list);
		return new int[] {page, pages};
	}
}
