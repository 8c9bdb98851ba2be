package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Shop area (/weshop/item, /weshop/order cart and checkout, /weshop/user follows): shops, items with
 * SKUs and stock, likes, shop follows, cart lines per user, freight by city, order confirm with a
 * one-time OrderIdentity, submit (orders go to the Orders area) and payment requests.
 * Seeded from seed-shop.json. The receivers are the users' addresses the Users area keeps.
 */
final class Shop implements Backend.Area {

	static final class ShopInfo {
		long id;
		String name;
		String intro;
		String avatar;
		Store.User owner;
		BigDecimal defaultFee;
		BigDecimal freeOver;
		final Map<Integer, BigDecimal> cityFees = new HashMap<>();
	}

	static final class Sku {
		long id;
		String name;
		BigDecimal price;
		int storage;
	}

	static final class Item {
		long id;
		ShopInfo shop;
		String title;
		String category;
		BigDecimal price;
		String originalPrice;
		int storage;
		JsonArray pictures;
		String skuLabel;
		final List<Sku> skus = new ArrayList<>();
		String html;
		/** Description pictures: ImageUrl, Width, Height. */
		JsonArray descriptionImages;
		JsonArray params;
		/** Likes: like id by user. */
		final Map<Store.User, Long> likes = new LinkedHashMap<>();

		Sku sku(long skuId) {
			for (Sku sku : skus) {
				if (sku.id == skuId) {
					return sku;
				}
			}
			return null;
		}

		int stock(Sku sku) {
			return sku == null ? storage : sku.storage;
		}

		BigDecimal price(Sku sku) {
			return sku == null ? price : sku.price;
		}
	}

	static final class CartLine {
		long id;
		Store.User user;
		Item item;
		Sku sku;
		int num;
	}

	private final Store store;
	final Map<Long, ShopInfo> shops = new LinkedHashMap<>();
	final Map<Long, Item> items = new LinkedHashMap<>();
	final List<CartLine> cart = new ArrayList<>();
	/** Who follows whom: follower uid + ":" + target uid. */
	final List<String> follows = new ArrayList<>();
	/** Order identities issued by a confirm and not used yet, with their user. */
	private final Map<String, Store.User> identities = new HashMap<>();
	private long nextCartId = 1;
	private long nextLikeId = 1;

	Shop(Store store) {
		this.store = store;
		JsonObject seed = store.seed("shop");
		for (JsonElement e : seed.getAsJsonArray("Shops")) {
			JsonObject s = e.getAsJsonObject();
			ShopInfo shop = new ShopInfo();
			shop.id = s.get("Id").getAsLong();
			shop.name = s.get("Name").getAsString();
			shop.intro = s.get("Intro").getAsString();
			shop.avatar = s.get("Avatar").getAsString();
			shop.owner = store.userNamed(s.get("Owner").getAsString());
			JsonObject freight = s.getAsJsonObject("Freight");
			shop.defaultFee = new BigDecimal(freight.get("Default").getAsString());
			shop.freeOver = new BigDecimal(freight.get("FreeOver").getAsString());
			for (Map.Entry<String, JsonElement> city : freight.getAsJsonObject("Cities").entrySet()) {
				shop.cityFees.put(Integer.parseInt(city.getKey()), new BigDecimal(city.getValue().getAsString()));
			}
			shops.put(shop.id, shop);
		}
		for (JsonElement e : seed.getAsJsonArray("Items")) {
			JsonObject i = e.getAsJsonObject();
			Item item = new Item();
			item.id = i.get("Id").getAsLong();
			item.shop = shops.get(i.get("ShopId").getAsLong());
			item.title = i.get("Title").getAsString();
			item.category = i.get("Category").getAsString();
			item.price = new BigDecimal(i.get("Price").getAsString());
			item.originalPrice = i.has("OriginalPrice") ? i.get("OriginalPrice").getAsString() : "";
			item.storage = i.has("Storage") ? i.get("Storage").getAsInt() : 0;
			item.pictures = i.getAsJsonArray("Pictures");
			item.skuLabel = i.has("SkuLabel") ? i.get("SkuLabel").getAsString() : "";
			if (i.has("Skus")) {
				JsonArray names = i.getAsJsonArray("SkuNames");
				JsonArray skus = i.getAsJsonArray("Skus");
				for (int k = 0; k < skus.size(); k++) {
					JsonObject s = skus.get(k).getAsJsonObject();
					Sku sku = new Sku();
					sku.id = s.get("Id").getAsLong();
					sku.name = names.get(k).getAsString();
					sku.price = new BigDecimal(s.get("Price").getAsString());
					sku.storage = s.get("Storage").getAsInt();
					item.skus.add(sku);
				}
			}
			item.html = i.has("Html") ? i.get("Html").getAsString() : "";
			item.descriptionImages = i.has("DescriptionImages") ? i.getAsJsonArray("DescriptionImages") : new JsonArray();
			item.params = i.has("Params") ? i.getAsJsonArray("Params") : new JsonArray();
			items.put(item.id, item);
		}
		for (JsonElement e : seed.getAsJsonArray("Follows")) {
			JsonObject f = e.getAsJsonObject();
			follows.add(store.userNamed(f.get("User").getAsString()).uid + ":" + store.userNamed(f.get("Follows").getAsString()).uid);
		}
	}

	public void addRoutes(Map<String, Backend.Route> routes) {
		routes.put("weshop/item/wsitemdetails", this::itemDetails);
		routes.put("weshop/item/wsuserfavadd", Backend.loggedIn(store, this::likeAdd));
		routes.put("weshop/item/wsuserfavdel", Backend.loggedIn(store, this::likeDel));
		routes.put("weshop/user/wsfollowadd", Backend.loggedIn(store, this::followAdd));
		routes.put("weshop/user/wsfollowdel", Backend.loggedIn(store, this::followDel));
		// A guest's cart is empty: the count answers 0 without a login.
		routes.put("weshop/order/wsshopcartlistsimple", request -> cartCount(request, store.userFor(request.get("LoginStr"))));
		routes.put("weshop/order/wsshopcartadd", Backend.loggedIn(store, this::cartAdd));
		routes.put("weshop/order/wsshopcartdel", Backend.loggedIn(store, this::cartDel));
		routes.put("weshop/order/wsshopcarteditnum", Backend.loggedIn(store, this::cartEditNum));
		routes.put("weshop/order/wsshopcartlist", Backend.loggedIn(store, this::cartList));
		routes.put("weshop/order/wsorderconfirm", Backend.loggedIn(store, this::orderConfirm));
		routes.put("weshop/order/wsorderprice", Backend.loggedIn(store, this::orderPrice));
		routes.put("weshop/order/wsordersubmit", Backend.loggedIn(store, this::orderSubmit));
		routes.put("weshop/order/wsordercartconfirm", Backend.loggedIn(store, this::cartConfirm));
		routes.put("weshop/order/wsordercartyunfeicalculator", Backend.loggedIn(store, this::cartFreight));
		routes.put("weshop/order/wsordercartsubmit", Backend.loggedIn(store, this::cartSubmit));
		routes.put("weshop/order/wsorderpay", Backend.loggedIn(store, this::orderPay));
		routes.put("pay/payget", Backend.loggedIn(store, this::payGet));
	}

	// ---------------------------------------------------------------- helpers

	static JsonObject price(BigDecimal amount) {
		JsonObject price = new JsonObject();
		price.addProperty("Amount", amount.setScale(2).toPlainString());
		price.addProperty("Currency", "¥");
		return price;
	}

	static JsonObject action(int type, String sourceId, String param) {
		JsonObject action = new JsonObject();
		action.addProperty("ActionType", type);
		action.addProperty("SourceID", sourceId);
		action.addProperty("ActionParam", param);
		return action;
	}

	private static long number(String value) {
		try {
			return Long.parseLong(value.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	Store.User user(Backend.Request request) {
		return store.userFor(request.get("LoginStr"));
	}

	/** The freight of a shop's goods worth subtotal, sent to a city. */
	static BigDecimal freight(ShopInfo shop, int city, BigDecimal subtotal) {
		if (subtotal.compareTo(shop.freeOver) >= 0) {
			return BigDecimal.ZERO;
		}
		BigDecimal fee = shop.cityFees.get(city);
		return fee == null ? shop.defaultFee : fee;
	}

	/** Yunfei: code 1 with the fee, or code 0 with the text when free. */
	static JsonObject freightJson(BigDecimal fee) {
		JsonObject yunfei = new JsonObject();
		if (fee.signum() == 0) {
			yunfei.addProperty("Code", 0);
			yunfei.addProperty("Text", "包邮");
		} else {
			yunfei.addProperty("Code", 1);
			yunfei.addProperty("Text", "运费");
			yunfei.add("Detail", price(fee));
		}
		return yunfei;
	}

	private List<JsonObject> receivers(Store.User user) {
		return store.area(Users.class).addresses(user);
	}

	JsonObject receiver(Store.User user, long id) {
		for (JsonObject receiver : receivers(user)) {
			if (receiver.get("AddressId").getAsLong() == id) {
				return receiver;
			}
		}
		return null;
	}

	static int city(JsonObject receiver) {
		return receiver.get("City").getAsInt();
	}

	/** Adds HasAddrList and ReceiverList of the user to an answer. */
	private void addReceivers(JsonObject answer, Store.User user) {
		JsonArray list = new JsonArray();
		for (JsonObject receiver : receivers(user)) {
			list.add(receiver);
		}
		answer.addProperty("HasAddrList", list.size() > 0);
		answer.add("ReceiverList", list);
	}

	/** The receiver the confirm pages show first: the default one, else the first. */
	private JsonObject defaultReceiver(Store.User user) {
		JsonObject chosen = null;
		for (JsonObject receiver : receivers(user)) {
			if (chosen == null || receiver.get("IsDefault").getAsBoolean()) {
				chosen = receiver;
			}
		}
		return chosen;
	}

	private String newIdentity(Store.User user) {
		String identity = UUID.randomUUID().toString().replace("-", "");
		identities.put(identity, user);
		return identity;
	}

	/** Takes the one-time order identity: true only the first time, for its own user. */
	private boolean useIdentity(String identity, Store.User user) {
		return identities.get(identity) == user && identities.remove(identity) != null;
	}

	/** Why an item/sku/count cannot be bought, or null. */
	private static String buyCheck(Item item, Sku sku, long skuId, int num) {
		if (item == null) {
			return "商品不存在";
		}
		if (!item.skus.isEmpty() && sku == null) {
			return "请选择" + item.skuLabel;
		}
		if (item.skus.isEmpty() && skuId > 0) {
			return "商品规格不存在";
		}
		if (num <= 0) {
			return "购买数量必须大于0";
		}
		if (num > item.stock(sku)) {
			return "库存不足";
		}
		return null;
	}

	/** Why a cart line's item and sku cannot be bought num times, or null. */
	private static String buyCheck(CartLine line, int num) {
		return buyCheck(line.item, line.sku, line.sku == null ? -1 : line.sku.id, num);
	}

	/**
	 * Reads into line the item (parameter itemParam), sku (SkuId) and count (numParam) that a buy-now
	 * request names; answers why they cannot be bought, or null.
	 */
	private String readBuyNow(Backend.Request request, String itemParam, String numParam, CartLine line) {
		line.item = items.get(number(request.get(itemParam)));
		long skuId = number(request.get("SkuId"));
		line.sku = line.item == null ? null : line.item.sku(skuId);
		line.num = (int) number(request.get(numParam));
		return buyCheck(line.item, line.sku, skuId, line.num);
	}

	/** Why the cart lines a checkout names (null when one is not the user's) cannot be bought, or null. */
	private static String checkoutCheck(List<CartLine> lines) {
		if (lines == null || lines.isEmpty()) {
			return "请选择要结算的商品";
		}
		for (CartLine line : lines) {
			String refusal = buyCheck(line, line.num);
			if (refusal != null) {
				return line.item.title + "：" + refusal;
			}
		}
		return null;
	}

	/** The start of a confirm page's answer: its title, a new order identity and the user's receivers. */
	private JsonObject confirmAnswer(Store.User user) {
		JsonObject answer = Backend.ok("");
		answer.addProperty("Title", "确认订单");
		answer.addProperty("OrderIdentity", newIdentity(user));
		addReceivers(answer, user);
		return answer;
	}

	/** The user's cart lines, in cart order. */
	private List<CartLine> cartLines(Store.User user) {
		List<CartLine> lines = new ArrayList<>();
		for (CartLine line : cart) {
			if (line.user == user) {
				lines.add(line);
			}
		}
		return lines;
	}

	private CartLine cartLine(Store.User user, long id) {
		for (CartLine line : cart) {
			if (line.user == user && line.id == id) {
				return line;
			}
		}
		return null;
	}

	/** The user's cart lines named by a list of ids ("3,4,"), in cart order; null if one is not theirs. */
	private List<CartLine> cartLines(Store.User user, String ids) {
		List<CartLine> lines = new ArrayList<>();
		for (String id : ids.split(",")) {
			if (id.trim().isEmpty()) {
				continue;
			}
			CartLine line = cartLine(user, number(id));
			if (line == null) {
				return null;
			}
			lines.add(line);
		}
		return lines;
	}

	private static String skuText(Item item, Sku sku) {
		return sku == null ? "" : item.skuLabel + ":" + sku.name;
	}

	private static JsonObject cartItemJson(CartLine line) {
		JsonObject json = new JsonObject();
		json.addProperty("CartId", line.id);
		json.addProperty("ItemId", line.item.id);
		json.addProperty("ShopId", line.item.shop.id);
		json.addProperty("Title", line.item.title);
		json.addProperty("ImageUrl", line.item.pictures.get(0).getAsString());
		json.add("Url", action(202, String.valueOf(line.item.id), ""));
		json.add("Price", price(line.item.price(line.sku)));
		json.addProperty("Quantity", line.num);
		json.addProperty("Sku", skuText(line.item, line.sku));
		json.addProperty("SkuName", line.sku == null ? "" : line.sku.name);
		json.addProperty("Stock", line.item.stock(line.sku));
		return json;
	}

	/** Cart lines grouped by shop, in cart order. */
	private static Map<ShopInfo, List<CartLine>> byShop(List<CartLine> lines) {
		Map<ShopInfo, List<CartLine>> groups = new LinkedHashMap<>();
		for (CartLine line : lines) {
			groups.computeIfAbsent(line.item.shop, k -> new ArrayList<>()).add(line);
		}
		return groups;
	}

	private static BigDecimal subtotal(List<CartLine> lines) {
		BigDecimal sum = BigDecimal.ZERO;
		for (CartLine line : lines) {
			sum = sum.add(line.item.price(line.sku).multiply(BigDecimal.valueOf(line.num)));
		}
		return sum;
	}

	// ---------------------------------------------------------------- items, likes, follows

	/** I1: itemId. */
	private JsonObject itemDetails(Backend.Request request) {
		Item item = items.get(number(request.get("itemId")));
		if (item == null) {
			return Backend.fail("商品不存在");
		}
		Store.User user = user(request);
		JsonObject answer = Backend.ok("");
		JsonObject json = new JsonObject();
		json.addProperty("Id", item.id);
		json.addProperty("ShopId", item.shop.id);
		json.addProperty("Title", item.title);
		json.add("Pictures", item.pictures.deepCopy());
		json.add("Price", price(item.price));
		if (!item.originalPrice.isEmpty()) {
			json.add("OriginalPrice", price(new BigDecimal(item.originalPrice)));
		}
		json.addProperty("Storage", item.storage);
		json.addProperty("HasSku", !item.skus.isEmpty());
		JsonArray skuNames = new JsonArray();
		JsonArray skus = new JsonArray();
		for (Sku sku : item.skus) {
			skuNames.add(sku.name);
			JsonObject s = new JsonObject();
			s.addProperty("Id", sku.id);
			s.addProperty("SkuName", item.skuLabel);
			s.addProperty("Storage", sku.storage);
			s.addProperty("Price", sku.price.setScale(2).toPlainString());
			skus.add(s);
		}
		json.add("SkuNames", skuNames);
		json.add("Skus", skus);
		JsonObject freight = new JsonObject();
		freight.addProperty("Type", 1);
		freight.addProperty("Rule", "运费" + item.shop.defaultFee.toPlainString() + "元，满" + item.shop.freeOver.toPlainString() + "元包邮");
		json.add("Freight", freight);
		json.addProperty("Liked", user != null && item.likes.containsKey(user));
		json.addProperty("LikeCount", item.likes.size());
		JsonArray likers = new JsonArray();
		for (Map.Entry<Store.User, Long> like : item.likes.entrySet()) {
			likers.add(liker(like.getKey(), like.getValue()));
		}
		json.add("Likers", likers);
		answer.add("Item", json);
		JsonObject shop = new JsonObject();
		shop.addProperty("Name", item.shop.name);
		shop.addProperty("Intro", item.shop.intro);
		shop.addProperty("Avatar", item.shop.avatar);
		shop.addProperty("UseShopCart", true);
		shop.addProperty("Followed", user != null && follows.contains(user.uid + ":" + item.shop.owner.uid));
		JsonObject owner = new JsonObject();
		owner.addProperty("Id", item.shop.owner.uid);
		shop.add("Owner", owner);
		shop.addProperty("UserId", String.valueOf(item.shop.owner.uid));
		shop.addProperty("HomepageUid", String.valueOf(item.shop.owner.uid));
		shop.addProperty("ShopId", item.shop.id);
		answer.add("Shop", shop);
		JsonObject description = new JsonObject();
		description.addProperty("Html", item.html);
		description.add("Images", item.descriptionImages.deepCopy());
		answer.add("Description", description);
		answer.add("Params", item.params.deepCopy());
		// The page's address for the visit report (/utility/PageReport).
		answer.addProperty("Visit", store.base + "/weshop/item/WsItemDetails.aspx?itemId=" + item.id);
		// The shop's other items (at most three), each a tile that opens its item page.
		JsonArray recommends = new JsonArray();
		for (Item other : items.values()) {
			if (other.shop == item.shop && other != item && recommends.size() < 3) {
				JsonObject recommend = new JsonObject();
				recommend.addProperty("Picture", other.pictures.get(0).getAsString());
				recommend.add("Price", price(other.price));
				JsonObject action = new JsonObject();
				action.addProperty("Title", other.title);
				action.addProperty("ActionType", 202);
				action.addProperty("SourceID", String.valueOf(other.id));
				recommend.add("ActionItem", action);
				recommends.add(recommend);
			}
		}
		answer.add("Recommends", recommends);
		answer.add("Comments", store.area(Social.class).itemComments(item.shop.id, item.id, user));
		return answer;
	}

	private JsonObject liker(Store.User user, long likeId) {
		JsonObject json = new JsonObject();
		json.addProperty("Id", likeId);
		json.addProperty("ImageUrl", store.base + "/img/avatar" + user.uid + ".png");
		json.addProperty("UserId", String.valueOf(user.uid));
		return json;
	}

	/** I2: ItemId, gid. */
	private JsonObject likeAdd(Backend.Request request, Store.User user) {
		Item item = items.get(number(request.get("ItemId")));
		if (item == null) {
			return Backend.fail("商品不存在");
		}
		if (item.likes.containsKey(user)) {
			return Backend.fail("您已经喜欢过了");
		}
		long id = nextLikeId++;
		item.likes.put(user, id);
		JsonObject answer = Backend.ok("");
		answer.add("Item", liker(user, id));
		return answer;
	}

	/** removeFavorite: ItemId, gid. */
	private JsonObject likeDel(Backend.Request request, Store.User user) {
		Item item = items.get(number(request.get("ItemId")));
		if (item == null || !item.likes.containsKey(user)) {
			return Backend.fail("您还没有喜欢过");
		}
		long id = item.likes.remove(user);
		JsonObject answer = Backend.ok("");
		answer.add("Item", liker(user, id));
		return answer;
	}

	/** The user a follow names: a shop's id stands for its owner, else a user's uid. */
	private long followTarget(Backend.Request request) {
		return followTarget(request.get("TargetID"));
	}

	private long followTarget(String targetId) {
		ShopInfo shop = shops.get(number(targetId));
		return shop != null ? shop.owner.uid : number(targetId);
	}

	/** Whether the user follows the target (a user's uid or a shop's id); list rows ask this. */
	boolean follows(Store.User user, String targetId) {
		return follows.contains(user.uid + ":" + followTarget(targetId));
	}

	/** follow: TargetID (a user's uid or a shop's id). */
	private JsonObject followAdd(Backend.Request request, Store.User user) {
		long target = followTarget(request);
		if (target == user.uid) {
			return Backend.fail("不能关注自己");
		}
		if (store.users.stream().noneMatch(u -> u.uid == target)) {
			return Backend.fail("关注对象不存在");
		}
		String key = user.uid + ":" + target;
		if (!follows.contains(key)) {
			follows.add(key);
		}
		JsonObject answer = Backend.ok("关注成功");
		answer.addProperty("FollowData", "已关注");
		return answer;
	}

	/** cancelFollow: TargetID. */
	private JsonObject followDel(Backend.Request request, Store.User user) {
		if (!follows.remove(user.uid + ":" + followTarget(request))) {
			return Backend.fail("您还没有关注");
		}
		JsonObject answer = Backend.ok("已取消关注");
		answer.addProperty("FollowData", "关注");
		return answer;
	}

	// ---------------------------------------------------------------- cart

	/** O5: the number of the user's cart lines (none for a guest, null). */
	private JsonObject cartCount(Backend.Request request, Store.User user) {
		JsonObject answer = Backend.ok("");
		answer.addProperty("Count", cartLines(user).size());
		return answer;
	}

	/** O2: ItemID, SkuId (-1 none), Num; the same item and sku add to their line. */
	private JsonObject cartAdd(Backend.Request request, Store.User user) {
		Item item = items.get(number(request.get("ItemID")));
		long skuId = number(request.get("SkuId"));
		Sku sku = item == null ? null : item.sku(skuId);
		int num = (int) number(request.get("Num"));
		CartLine line = null;
		for (CartLine l : cart) {
			if (l.user == user && l.item == item && l.sku == sku) {
				line = l;
			}
		}
		String refusal = buyCheck(item, sku, skuId, num + (line == null ? 0 : line.num));
		if (refusal != null) {
			return Backend.fail(refusal);
		}
		if (line == null) {
			line = new CartLine();
			line.id = nextCartId++;
			line.user = user;
			line.item = item;
			line.sku = sku;
			cart.add(line);
		}
		line.num += num;
		JsonObject answer = Backend.ok("已成功加入购物车");
		answer.addProperty("CartCount", cartLines(user).size());
		return answer;
	}

	/** O3: cartid. */
	private JsonObject cartDel(Backend.Request request, Store.User user) {
		CartLine line = cartLine(user, number(request.get("cartid")));
		if (line == null) {
			return Backend.fail("购物车中没有该商品");
		}
		cart.remove(line);
		JsonObject answer = Backend.ok("删除成功");
		answer.addProperty("CartCount", cartLines(user).size());
		return answer;
	}

	/** O4: cartid, Num. */
	private JsonObject cartEditNum(Backend.Request request, Store.User user) {
		CartLine line = cartLine(user, number(request.get("cartid")));
		if (line == null) {
			return Backend.fail("购物车中没有该商品");
		}
		int num = (int) number(request.get("Num"));
		String refusal = buyCheck(line, num);
		if (refusal != null) {
			return Backend.fail(refusal);
		}
		line.num = num;
		return Backend.ok("修改成功");
	}

	/** getShopCart: the user's lines by shop. */
	private JsonObject cartList(Backend.Request request, Store.User user) {
		JsonArray groups = new JsonArray();
		for (Map.Entry<ShopInfo, List<CartLine>> group : byShop(cartLines(user)).entrySet()) {
			JsonObject json = new JsonObject();
			json.addProperty("ShopId", group.getKey().id);
			json.addProperty("GroupName", group.getKey().name);
			JsonArray lines = new JsonArray();
			for (CartLine line : group.getValue()) {
				lines.add(cartItemJson(line));
			}
			json.add("Items", lines);
			groups.add(json);
		}
		JsonObject answer = Backend.ok("");
		answer.add("Groups", groups);
		return answer;
	}

	// ---------------------------------------------------------------- buy now

	/** O6: ItemID, SkuID, BuyCount. */
	private JsonObject orderConfirm(Backend.Request request, Store.User user) {
		CartLine buy = new CartLine();
		String refusal = readBuyNow(request, "ItemID", "BuyCount", buy);
		if (refusal != null) {
			return Backend.fail(refusal);
		}
		Item item = buy.item;
		JsonObject answer = confirmAnswer(user);
		JsonObject receiver = defaultReceiver(user);
		BigDecimal subtotal = item.price(buy.sku).multiply(BigDecimal.valueOf(buy.num));
		if (receiver != null) {
			answer.add("Yunfei", freightJson(freight(item.shop, city(receiver), subtotal)));
		}
		JsonObject line = new JsonObject();
		line.addProperty("CartKey", String.valueOf(item.id));
		line.addProperty("ItemId", item.id);
		line.addProperty("SkuId", buy.sku == null ? -1 : buy.sku.id);
		line.addProperty("Title", item.title);
		line.addProperty("SkuName", skuText(item, buy.sku));
		line.addProperty("ImageUrl", item.pictures.get(0).getAsString());
		line.add("Price", price(item.price(buy.sku)));
		line.addProperty("Count", buy.num);
		line.addProperty("Stock", item.stock(buy.sku));
		JsonArray lines = new JsonArray();
		lines.add(line);
		JsonObject shop = new JsonObject();
		shop.addProperty("BuyerUid", String.valueOf(user.uid));
		shop.addProperty("SellerUid", String.valueOf(item.shop.owner.uid));
		shop.add("Items", lines);
		JsonArray shops = new JsonArray();
		shops.add(shop);
		answer.add("ShopListWithItems", shops);
		return answer;
	}

	/** getOrderPrice: CartKey (the item id), Num, ReceiverId, SkuId. */
	private JsonObject orderPrice(Backend.Request request, Store.User user) {
		CartLine buy = new CartLine();
		String refusal = readBuyNow(request, "CartKey", "Num", buy);
		if (refusal != null) {
			return Backend.fail(refusal);
		}
		JsonObject receiver = receiver(user, number(request.get("ReceiverId")));
		if (receiver == null) {
			return Backend.fail("请填写收货地址！");
		}
		BigDecimal subtotal = buy.item.price(buy.sku).multiply(BigDecimal.valueOf(buy.num));
		BigDecimal fee = freight(buy.item.shop, city(receiver), subtotal);
		JsonObject answer = Backend.ok("");
		answer.add("Shipping", freightJson(fee));
		JsonObject priceInfo = new JsonObject();
		priceInfo.addProperty("Count", buy.num);
		priceInfo.add("Total", price(subtotal));
		answer.add("PriceInfo", priceInfo);
		JsonObject payload = new JsonObject();
		payload.add("Amount", price(fee));
		answer.add("Payload", payload);
		return answer;
	}

	/** O10: BuyCount, ItemId, SkuId, BuyComment, ReceiverId, OrderIdentity, deliver. */
	private JsonObject orderSubmit(Backend.Request request, Store.User user) {
		JsonObject receiver = receiver(user, number(request.get("ReceiverId")));
		if (receiver == null) {
			return Backend.fail("请填写收货地址！");
		}
		CartLine buy = new CartLine();
		String refusal = readBuyNow(request, "ItemId", "BuyCount", buy);
		if (refusal != null) {
			return Backend.fail(refusal);
		}
		if (!useIdentity(request.get("OrderIdentity"), user)) {
			return Backend.fail("订单已提交，请勿重复提交");
		}
		buy.user = user;
		List<CartLine> lines = new ArrayList<>();
		lines.add(buy);
		Orders.Order order = placeOrder(user, buy.item.shop, lines, receiver, request.get("BuyComment"));
		JsonObject answer = Backend.ok("下单成功");
		answer.addProperty("TID", order.id);
		answer.addProperty("OnlinePay", true);
		return answer;
	}

	/** Makes the order on the Orders area and takes its goods out of stock. */
	private Orders.Order placeOrder(Store.User user, ShopInfo shop, List<CartLine> lines, JsonObject receiver, String comment) {
		BigDecimal subtotal = subtotal(lines);
		Orders.Order order = store.area(Orders.class).add(user, shop, receiver, comment,
				freight(shop, city(receiver), subtotal));
		for (CartLine line : lines) {
			order.lines.add(new Orders.Line(line.item, line.sku, skuText(line.item, line.sku), line.item.price(line.sku), line.num));
			if (line.sku == null) {
				line.item.storage -= line.num;
			} else {
				line.sku.storage -= line.num;
			}
		}
		return order;
	}

	// ---------------------------------------------------------------- cart checkout

	/** O7: CartID=<ids>. */
	private JsonObject cartConfirm(Backend.Request request, Store.User user) {
		List<CartLine> lines = cartLines(user, request.get("CartID"));
		String refusal = checkoutCheck(lines);
		if (refusal != null) {
			return Backend.fail(refusal);
		}
		JsonObject answer = confirmAnswer(user);
		JsonObject receiver = defaultReceiver(user);
		JsonArray sellers = new JsonArray();
		for (Map.Entry<ShopInfo, List<CartLine>> group : byShop(lines).entrySet()) {
			JsonObject seller = new JsonObject();
			seller.addProperty("SellerUid", group.getKey().owner.uid);
			seller.addProperty("SellerName", group.getKey().name);
			JsonArray items = new JsonArray();
			for (CartLine line : group.getValue()) {
				items.add(cartItemJson(line));
			}
			seller.add("Items", items);
			if (receiver != null) {
				seller.add("Yunfei", freightJson(freight(group.getKey(), city(receiver), subtotal(group.getValue()))));
			}
			sellers.add(seller);
		}
		answer.add("CartItemSellerList", sellers);
		return answer;
	}

	/** O8: cartId, cityId, receiverId: each seller's freight to that city. */
	private JsonObject cartFreight(Backend.Request request, Store.User user) {
		List<CartLine> lines = cartLines(user, request.get("cartId").split("&")[0]);
		if (lines == null || lines.isEmpty()) {
			return Backend.fail("请选择要结算的商品");
		}
		int city = (int) number(request.get("cityId"));
		JsonArray sellers = new JsonArray();
		for (Map.Entry<ShopInfo, List<CartLine>> group : byShop(lines).entrySet()) {
			JsonObject seller = new JsonObject();
			seller.addProperty("SellerUid", group.getKey().owner.uid);
			seller.add("Yunfei", freightJson(freight(group.getKey(), city, subtotal(group.getValue()))));
			sellers.add(seller);
		}
		JsonObject answer = Backend.ok("");
		answer.add("CartItemSellerList", sellers);
		return answer;
	}

	/** O9: CartID, sellerComment_<sellerUid>, ReceiverId, OrderIdentity: one order per shop. */
	private JsonObject cartSubmit(Backend.Request request, Store.User user) {
		JsonObject receiver = receiver(user, number(request.get("ReceiverId")));
		if (receiver == null) {
			return Backend.fail("请填写收货地址！");
		}
		List<CartLine> lines = cartLines(user, request.get("CartID"));
		String refusal = checkoutCheck(lines);
		if (refusal != null) {
			return Backend.fail(refusal);
		}
		if (!useIdentity(request.get("OrderIdentity"), user)) {
			return Backend.fail("订单已提交，请勿重复提交");
		}
		StringBuilder tids = new StringBuilder();
		for (Map.Entry<ShopInfo, List<CartLine>> group : byShop(lines).entrySet()) {
			Orders.Order order = placeOrder(user, group.getKey(), group.getValue(), receiver,
					request.get("sellerComment_" + group.getKey().owner.uid));
			tids.append(tids.length() > 0 ? "," : "").append(order.id);
			cart.removeAll(group.getValue());
		}
		JsonObject answer = Backend.ok("下单成功");
		answer.addProperty("OnlinePay", true);
		answer.addProperty("TIDs", tids.toString());
		return answer;
	}

	// ---------------------------------------------------------------- payment

	/** O11: TID or TIDs, PayType (1 Alipay, 2 UnionPay): the pay request of the user's unpaid orders. */
	private JsonObject orderPay(Backend.Request request, Store.User user) {
		String ids = request.get("TIDs").isEmpty() || request.get("TIDs").equals("null") ? request.get("TID") : request.get("TIDs");
		List<Orders.Order> orders = new ArrayList<>();
		for (String id : ids.split(",")) {
			Orders.Order order = store.area(Orders.class).order(user, number(id));
			if (order == null) {
				return Backend.fail("订单不存在");
			}
			if (order.status != Orders.UNPAID) {
				return Backend.fail("订单" + order.id + "不是待付款状态");
			}
			orders.add(order);
		}
		return payRequest(orders, (int) number(request.get("PayType")));
	}

	/** The string the pay service gets for the orders; each order keeps the pay type asked for. */
	static JsonObject payRequest(List<Orders.Order> orders, int payType) {
		if (payType != 1 && payType != 2) {
			return Backend.fail("不支持的支付方式");
		}
		BigDecimal total = BigDecimal.ZERO;
		StringBuilder ids = new StringBuilder();
		for (Orders.Order order : orders) {
			order.payType = payType;
			total = total.add(order.total());
			ids.append(ids.length() > 0 ? "," : "").append(order.id);
		}
		JsonObject answer = Backend.ok("");
		answer.addProperty("OrderInfo", payType == 1
				? "out_trade_no=\"" + ids + "\"&subject=\"订单" + ids + "\"&total_fee=\"" + total.setScale(2).toPlainString() + "\""
				: "tn" + ids.toString().replace(',', '_'));
		answer.addProperty("SignKey", "");
		return answer;
	}

	/** C4 (pay list): SourceID is the order to pay, PayType the channel. */
	private JsonObject payGet(Backend.Request request, Store.User user) {
		Orders.Order order = store.area(Orders.class).order(user, number(request.get("SourceID")));
		if (order == null) {
			return Backend.fail("账单不存在");
		}
		if (order.status != Orders.UNPAID) {
			return Backend.fail("该账单已支付");
		}
		List<Orders.Order> orders = new ArrayList<>();
		orders.add(order);
		return payRequest(orders, (int) number(request.get("PayType")));
	}
}
