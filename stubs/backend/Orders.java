package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Orders area (/weshop/order lists and actions): the orders the Shop area places, their status
 * flow, logistics, evaluations and disputes. Seeded from seed-orders.json.
 */
final class Orders implements Backend.Area {

	static final int CLOSED = 0;
	static final int UNPAID = 1;
	static final int PAID = 2;
	static final int SHIPPED = 3;
	static final int RECEIVED = 4;
	static final int DONE = 5;
	static final int REFUND = 6;
	static final String[] STATUS = {"已关闭", "待付款", "待发货", "待收货", "待评价", "已完成", "退款中"};
	/** The list filters (FilterType) and the status each lists; 0 lists every order. */
	static final int[][] FILTERS = {{3, UNPAID}, {4, PAID}, {5, SHIPPED}, {6, RECEIVED}, {8, REFUND}};

	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	/** One goods line of an order. */
	static final class Line {
		final Shop.Item item;
		final Shop.Sku sku;
		final String skuText;
		final BigDecimal price;
		final int num;

		Line(Shop.Item item, Shop.Sku sku, String skuText, BigDecimal price, int num) {
			this.item = item;
			this.sku = sku;
			this.skuText = skuText;
			this.price = price;
			this.num = num;
		}
	}

	static final class Order {
		long id;
		Store.User user;
		Shop.ShopInfo shop;
		JsonObject receiver;
		String comment;
		BigDecimal freight;
		final List<Line> lines = new ArrayList<>();
		int status = UNPAID;
		String createTime;
		/** The pay channel last asked for (1 Alipay, 2 UnionPay), 0 none. */
		int payType;
		/** Times the buyer asked the seller to ship. */
		int reminders;
		/** Parcel tracking, oldest first: {Time, Info}. */
		final List<JsonObject> logistics = new ArrayList<>();
		String review;
		String reviewPics;
		String dispute;

		BigDecimal total() {
			BigDecimal sum = freight;
			for (Line line : lines) {
				sum = sum.add(line.price.multiply(BigDecimal.valueOf(line.num)));
			}
			return sum;
		}
	}

	private final Store store;
	final List<Order> orders = new ArrayList<>();
	private long nextId = 20001;

	Orders(Store store) {
		this.store = store;
		Shop shop = store.area(Shop.class);
		for (JsonElement e : store.seed("orders").getAsJsonArray("Orders")) {
			JsonObject o = e.getAsJsonObject();
			for (int copy = 0; copy < (o.has("Copies") ? o.get("Copies").getAsInt() : 1); copy++) {
				Store.User user = store.userNamed(o.get("User").getAsString());
				Shop.Item item = shop.items.get(o.get("ItemId").getAsLong());
				Shop.Sku sku = o.has("SkuId") ? item.sku(o.get("SkuId").getAsLong()) : null;
				Order order = add(user, item.shop, store.area(Users.class).addresses(user).get(0), "", new BigDecimal(o.get("Freight").getAsString()));
				order.lines.add(new Line(item, sku, sku == null ? "" : item.skuLabel + ":" + sku.name, item.price(sku), o.get("Num").getAsInt()));
				order.status = o.get("Status").getAsInt();
				order.createTime = o.get("CreateTime").getAsString();
				if (o.has("Logistics")) {
					for (JsonElement l : o.getAsJsonArray("Logistics")) {
						order.logistics.add(l.getAsJsonObject().deepCopy());
					}
				}
			}
		}
	}

	public void addRoutes(Map<String, Backend.Route> routes) {
		routes.put("weshop/order/wsmyorders", Backend.loggedIn(store, this::myOrders));
		routes.put("weshop/order/wsorderdetail", this::detail);
		routes.put("weshop/order/wsorderclose", this::close);
		routes.put("weshop/order/wsordernotifysendgoods", this::remind);
		routes.put("weshop/order/wslogistic", this::logistic);
		routes.put("weshop/order/wsorderfinish", this::finish);
		routes.put("weshop/order/wsorderargue", this::argue);
		routes.put("weshop/order/wsordernumber", Backend.loggedIn(store, this::counts));
		routes.put("weshop/shop/wsindex", this::shopIndex);
		routes.put("weshop/shop/wssearchitems", this::search);
		routes.put("weshop/user/wshomepage", this::homePage);
		routes.put("weshop/user/wsuserinfo", Backend.loggedIn(store, this::userInfo));
	}

	/** A new unpaid order of the user at the shop; the caller adds its lines. */
	Order add(Store.User user, Shop.ShopInfo shop, JsonObject receiver, String comment, BigDecimal freight) {
		Order order = new Order();
		order.id = nextId++;
		order.user = user;
		order.shop = shop;
		order.receiver = receiver;
		order.comment = comment;
		order.freight = freight;
		order.createTime = LocalDateTime.now().format(TIME);
		orders.add(order);
		return order;
	}

	/** The user's order with that id, or null. */
	Order order(Store.User user, long id) {
		for (Order order : orders) {
			if (order.id == id && order.user == user) {
				return order;
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- helpers

	private static long number(String value) {
		try {
			return Long.parseLong(value.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private static int page(Backend.Request request, String name, int otherwise) {
		long value = number(request.get(name));
		return value > 0 ? (int) value : otherwise;
	}

	/** The user's order named by OID (the last one when the query repeats it). */
	private Order order(Backend.Request request) {
		return order(store.userFor(request.get("LoginStr")), number(request.get("OID")));
	}

	private static JsonObject action(int type, String title, Order order) {
		JsonObject action = new JsonObject();
		action.addProperty("ActionType", type);
		action.addProperty("Title", title);
		action.addProperty("ActionParam", (type == 236 ? "TID=" : "OID=") + order.id);
		return action;
	}

	/** What the buyer can do with an order in its status (at most two). */
	private static JsonArray actions(Order order) {
		JsonArray actions = new JsonArray();
		if (order.status == UNPAID) {
			actions.add(action(236, "付款", order));
			JsonObject close = action(237, "关闭订单", order);
			close.addProperty("RefreshInPlace", true);
			actions.add(close);
		} else if (order.status == PAID) {
			actions.add(action(231, "申请退款", order));
			actions.add(action(239, "提醒发货", order));
		} else if (order.status == SHIPPED) {
			actions.add(action(233, "查看物流", order));
			actions.add(action(234, "确认收货", order));
		} else if (order.status == RECEIVED) {
			actions.add(action(233, "查看物流", order));
			actions.add(action(234, "评价", order));
		}
		return actions;
	}

	private static JsonObject goods(Order order, Line line) {
		JsonObject goods = new JsonObject();
		goods.addProperty("OrderId", String.valueOf(order.id));
		goods.addProperty("ItemId", String.valueOf(line.item.id));
		goods.addProperty("ImageUrl", line.item.pictures.get(0).getAsString());
		goods.addProperty("Description", line.item.title);
		goods.addProperty("SkuName", line.skuText);
		goods.addProperty("Num", String.valueOf(line.num));
		goods.add("Price", Shop.price(line.price));
		goods.addProperty("StatusName", STATUS[order.status]);
		return goods;
	}

	private static JsonObject orderJson(Order order) {
		JsonObject json = new JsonObject();
		json.addProperty("Id", order.id);
		json.addProperty("ShopName", order.shop.name);
		json.addProperty("StatusText", STATUS[order.status]);
		json.add("Price", Shop.price(order.total()));
		json.addProperty("SellerId", String.valueOf(order.shop.owner.uid));
		JsonObject item = new JsonObject();
		item.addProperty("ActionType", 238);
		item.addProperty("Title", "订单详情");
		item.addProperty("ActionParam", "OID=" + order.id);
		json.add("Item", item);
		json.add("Actions", actions(order));
		JsonArray goods = new JsonArray();
		for (Line line : order.lines) {
			goods.add(goods(order, line));
		}
		json.add("Goods", goods);
		return json;
	}

	private void restock(Order order) {
		for (Line line : order.lines) {
			if (line.sku == null) {
				line.item.storage += line.num;
			} else {
				line.sku.storage += line.num;
			}
		}
	}

	// ---------------------------------------------------------------- orders

	/** getOrders / getMyOrders: FilterType (0 all), OID (one order) or UID; CurrentPage, PageSize; newest first. */
	private JsonObject myOrders(Backend.Request request, Store.User user) {
		int status = -1;
		for (int[] filter : FILTERS) {
			if (filter[0] == number(request.get("FilterType"))) {
				status = filter[1];
			}
		}
		List<Order> mine = new ArrayList<>();
		for (int i = orders.size() - 1; i >= 0; i--) {
			Order order = orders.get(i);
			if (order.user == user && (status < 0 || order.status == status)
					&& (request.get("OID").isEmpty() || order.id == number(request.get("OID")))) {
				mine.add(order);
			}
		}
		int size = page(request, "PageSize", 20);
		int current = page(request, "CurrentPage", 1);
		JsonArray list = new JsonArray();
		for (int i = (current - 1) * size; i < Math.min(mine.size(), current * size); i++) {
			list.add(orderJson(mine.get(i)));
		}
		JsonObject answer = Backend.ok("");
		answer.add("Orders", list);
		answer.addProperty("PageCount", Math.max(1, (mine.size() + size - 1) / size));
		return answer;
	}

	/** fetchOrderDetail: OID. Goods rows, then the receiver/order row. */
	private JsonObject detail(Backend.Request request) {
		Order order = order(request);
		if (order == null) {
			return Backend.fail("订单不存在");
		}
		JsonObject answer = Backend.ok("");
		answer.addProperty("Title", "订单详情");
		answer.addProperty("StatusName", STATUS[order.status]);
		JsonObject info = new JsonObject();
		info.addProperty("OrderNumber", String.valueOf(order.id));
		info.addProperty("CreateTime", order.createTime);
		answer.add("OrderInfo", info);
		answer.add("ReceiverInfo", order.receiver.deepCopy());
		answer.addProperty("Freight", "¥" + order.freight.setScale(2).toPlainString());
		answer.add("RealPay", Shop.price(order.total()));
		answer.add("ActionItems", actions(order));
		JsonArray rows = new JsonArray();
		for (Line line : order.lines) {
			JsonObject row = goods(order, line);
			JsonObject goodsInfo = new JsonObject();
			goodsInfo.addProperty("Id", line.item.id);
			goodsInfo.addProperty("ImageUrl", line.item.pictures.get(0).getAsString());
			goodsInfo.addProperty("Title", line.item.title);
			goodsInfo.add("Price", Shop.price(line.price));
			row.add("GoodsInfo", goodsInfo);
			row.add("ActionItem", Shop.action(202, String.valueOf(line.item.id), ""));
			rows.add(row);
		}
		rows.add(new JsonObject());
		answer.add("OrderItems", rows);
		return answer;
	}

	/** O12: OID; an unpaid order is closed and its goods go back into stock. */
	private JsonObject close(Backend.Request request) {
		Order order = order(request);
		if (order == null) {
			return Backend.fail("订单不存在");
		}
		if (order.status != UNPAID) {
			return Backend.fail("只能关闭待付款的订单");
		}
		order.status = CLOSED;
		restock(order);
		return Backend.ok("订单已关闭");
	}

	/** O13: OID of a paid order. */
	private JsonObject remind(Backend.Request request) {
		Order order = order(request);
		if (order == null) {
			return Backend.fail("订单不存在");
		}
		if (order.status != PAID) {
			return Backend.fail("该订单不是待发货状态");
		}
		order.reminders++;
		return Backend.ok("已提醒卖家尽快发货");
	}

	/** getLogistic: OID; the parcel's entries, newest first. */
	private JsonObject logistic(Backend.Request request) {
		Order order = order(request);
		if (order == null) {
			return Backend.fail("订单不存在");
		}
		if (order.logistics.isEmpty()) {
			return Backend.fail("该订单暂无物流信息");
		}
		JsonArray items = new JsonArray();
		for (int i = order.logistics.size() - 1; i >= 0; i--) {
			items.add(order.logistics.get(i).deepCopy());
		}
		JsonObject data = new JsonObject();
		data.add("Items", items);
		JsonObject parcel = new JsonObject();
		parcel.addProperty("Title", "包裹1");
		parcel.addProperty("ActionParam", "OID=" + order.id);
		parcel.addProperty("Selected", true);
		JsonArray filters = new JsonArray();
		filters.add(parcel);
		JsonObject answer = Backend.ok("");
		answer.add("Data", data);
		answer.add("Filters", filters);
		return answer;
	}

	/** O14: OID, msg, PicIds: receipt confirmed with a review; the order is done. */
	private JsonObject finish(Backend.Request request) {
		Order order = order(request);
		if (order == null) {
			return Backend.fail("订单不存在");
		}
		if (order.status != SHIPPED && order.status != RECEIVED) {
			return Backend.fail("该订单不能确认收货");
		}
		if (request.get("msg").trim().isEmpty()) {
			return Backend.fail("请填写评价内容");
		}
		order.status = DONE;
		order.review = request.get("msg");
		order.reviewPics = request.get("PicIds");
		return Backend.ok("评价成功");
	}

	/** O15: OID, msg: a dispute on a paid or shipped order puts it into refund. */
	private JsonObject argue(Backend.Request request) {
		Order order = order(request);
		if (order == null) {
			return Backend.fail("订单不存在");
		}
		if (order.status != PAID && order.status != SHIPPED) {
			return Backend.fail("该订单不能申请退款");
		}
		if (request.get("msg").trim().isEmpty()) {
			return Backend.fail("请填写退款原因");
		}
		order.status = REFUND;
		order.dispute = request.get("msg");
		return Backend.ok("退款申请已提交");
	}

	/** O1: the user's orders per status, for the account page badges. */
	private JsonObject counts(Backend.Request request, Store.User user) {
		int[] count = new int[STATUS.length];
		for (Order order : orders) {
			if (order.user == user) {
				count[order.status]++;
			}
		}
		JsonObject answer = Backend.ok("");
		answer.addProperty("Pay", count[UNPAID]);
		answer.addProperty("Ship", count[PAID]);
		answer.addProperty("Receive", count[SHIPPED]);
		answer.addProperty("Comment", count[RECEIVED]);
		answer.addProperty("Refund", count[REFUND]);
		return answer;
	}

	// ---------------------------------------------------------------- shop home, people

	/** H1: shopId; the shop's name, its query and its categories. */
	private JsonObject shopIndex(Backend.Request request) {
		Shop.ShopInfo shop = store.area(Shop.class).shops.get(number(request.get("shopId")));
		if (shop == null) {
			return Backend.fail("店铺不存在");
		}
		JsonArray children = new JsonArray();
		List<String> names = new ArrayList<>();
		for (Shop.Item item : store.area(Shop.class).items.values()) {
			if (item.shop == shop && !names.contains(item.category)) {
				names.add(item.category);
				JsonObject child = new JsonObject();
				child.addProperty("Name", item.category);
				children.add(child);
			}
		}
		JsonObject group = new JsonObject();
		group.addProperty("Name", "商品分类");
		group.add("Children", children);
		JsonArray categories = new JsonArray();
		categories.add(group);
		JsonObject answer = Backend.ok("");
		answer.addProperty("Title", shop.name);
		answer.addProperty("ShopQuery", "shopId=" + shop.id);
		answer.add("Categories", categories);
		return answer;
	}

	/** H2: shopId, tag (a category, "" all), keywords (in the title), CurrentPage, PageSize. */
	private JsonObject search(Backend.Request request) {
		Shop.ShopInfo shop = store.area(Shop.class).shops.get(number(request.get("shopId")));
		if (shop == null) {
			return Backend.fail("店铺不存在");
		}
		String keywords = request.get("keywords").trim().toLowerCase(Locale.ROOT);
		List<Shop.Item> found = new ArrayList<>();
		for (Shop.Item item : store.area(Shop.class).items.values()) {
			if (item.shop == shop && (request.get("tag").isEmpty() || item.category.equals(request.get("tag")))
					&& item.title.toLowerCase(Locale.ROOT).contains(keywords)) {
				found.add(item);
			}
		}
		int size = page(request, "PageSize", 20);
		int current = page(request, "CurrentPage", 1);
		JsonArray items = new JsonArray();
		for (int i = (current - 1) * size; i < Math.min(found.size(), current * size); i++) {
			items.add(product(found.get(i)));
		}
		int pages = Math.max(1, (found.size() + size - 1) / size);
		JsonObject page = new JsonObject();
		page.addProperty("HasMore", current < pages);
		page.addProperty("TotalPages", pages);
		JsonObject answer = Backend.ok(found.isEmpty() ? "没有找到相关商品" : "");
		answer.add("Items", items);
		answer.add("Page", page);
		return answer;
	}

	private static JsonObject product(Shop.Item item) {
		JsonObject product = new JsonObject();
		product.addProperty("Name", item.title);
		product.add("Images", item.pictures.deepCopy());
		product.add("Price", Shop.price(item.price));
		product.add("Action", Shop.action(202, String.valueOf(item.id), ""));
		return product;
	}

	/** A user as the people pages show them; followed: whether viewer follows them. */
	private JsonObject person(Store.User user, Store.User viewer) {
		Shop shop = store.area(Shop.class);
		int fans = 0;
		int following = 0;
		for (String follow : shop.follows) {
			fans += follow.endsWith(":" + user.uid) ? 1 : 0;
			following += follow.startsWith(user.uid + ":") ? 1 : 0;
		}
		JsonObject json = new JsonObject();
		json.addProperty("Uid", String.valueOf(user.uid));
		json.addProperty("NickName", user.userName);
		json.addProperty("AvatarUrl", store.base + "/img/avatar" + user.uid + ".png");
		json.addProperty("FansCount", fans);
		json.addProperty("FollowingCount", String.valueOf(following));
		json.addProperty("Followed", viewer != null && shop.follows.contains(viewer.uid + ":" + user.uid));
		for (Shop.ShopInfo s : shop.shops.values()) {
			if (s.owner == user) {
				JsonObject action = Shop.action(200010, String.valueOf(s.id), "shopId=" + s.id);
				action.addProperty("ID", s.id);
				action.addProperty("Title", s.name);
				json.add("Shop", action);
			}
		}
		return json;
	}

	/**
	 * fetchUserInfo: the logged-in user, and the 'my' page's list (UserPage): the user (homepage,
	 * avatar), the shop's products as groups, the user's three newest orders (more: their shop's
	 * home) and three links.
	 */
	private JsonObject userInfo(Backend.Request request, Store.User user) {
		JsonObject answer = Backend.ok("");
		answer.add("UserData", person(user, user));
		JsonObject page = new JsonObject();
		JsonObject self = new JsonObject();
		self.addProperty("Uid", user.uid);
		self.add("Avatar", answer.getAsJsonObject("UserData").get("AvatarUrl"));
		page.add("User", self);
		JsonArray products = new JsonArray();
		for (Shop.Item item : store.area(Shop.class).items.values()) {
			products.add(product(item));
		}
		JsonObject groups = new JsonObject();
		groups.add("Items", products);
		page.add("Groups", groups);
		JsonObject newest = new JsonObject();
		JsonArray items = new JsonArray();
		for (int i = orders.size() - 1; i >= 0 && items.size() < 3; i--) {
			Order order = orders.get(i);
			if (order.user == user) {
				JsonObject entry = new JsonObject();
				entry.addProperty("Name", order.lines.get(0).item.title + " " + STATUS[order.status]);
				entry.add("Action", orderJson(order).get("Item"));
				items.add(entry);
				newest.add("MoreAction", Shop.action(200010, String.valueOf(order.shop.id), "shopId=" + order.shop.id));
			}
		}
		newest.add("Items", items);
		page.add("Orders", newest);
		String[][] links = {{"PrimaryEntry", "关于我们", "2", "21"}, {"SecondaryEntry", "配送说明", "2", "22"}, {"TertiaryEntry", "我的购物车", "250", ""}};
		for (String[] link : links) {
			JsonObject entry = new JsonObject();
			entry.addProperty("Content", link[1]);
			entry.add("Action", Shop.action(Integer.parseInt(link[2]), link[3], ""));
			page.add(link[0], entry);
		}
		answer.add("UserPage", page);
		return answer;
	}

	/**
	 * getPersonalCenter / getPageList: hpUid; the person and their shop's products, or a tab: their
	 * likes (kid=2, one entry of the liked products), comments (kid=3) or shares (kid=4).
	 */
	private JsonObject homePage(Backend.Request request) {
		Store.User viewer = store.userFor(request.get("LoginStr"));
		Store.User user = null;
		for (Store.User u : store.users) {
			if (u.uid == number(request.get("hpUid"))) {
				user = u;
			}
		}
		if (user == null) {
			return Backend.fail("用户不存在");
		}
		Social social = store.area(Social.class);
		boolean likes = request.get("kid").equals("2");
		JsonArray products = new JsonArray();
		for (Shop.Item item : store.area(Shop.class).items.values()) {
			if (likes ? item.likes.containsKey(user) || social.liked(user, item.id) : item.shop.owner == user) {
				products.add(product(item));
			}
		}
		JsonArray tab = social.userTab(user, request.get("kid"));
		if (likes) {
			JsonObject content = new JsonObject();
			content.add("Entries", products);
			JsonObject entry = new JsonObject();
			entry.add("Content", content);
			tab.add(entry);
		}
		JsonObject answer = Backend.ok("");
		answer.addProperty("Title", user.userName);
		answer.add("UserInfo", person(user, viewer));
		answer.add("ShopInfo", person(user, viewer));
		answer.add("Products", products);
		answer.add("Items", tab);
		JsonObject pageInfo = new JsonObject();
		pageInfo.addProperty("Page", 1);
		pageInfo.addProperty("PageCount", 1);
		answer.add("PageInfo", pageInfo);
		return answer;
	}
}
