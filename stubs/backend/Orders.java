package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Orders area (/weshop/order lists and actions): the orders the Shop area places, their status
 * flow, logistics, evaluations and disputes. Seeded from seed-orders.json.
 */
final class Orders implements Backend.Area {

	static final int CLOSED = 0;
	static final int UNPAID = 1;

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
	}

	public void addRoutes(Map<String, Backend.Route> routes) {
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
}
