package unnamed;

/**
 * Prices of an order line as the server works them out: shipping, discount, the line total and
 * the shipping amount to pay. discount and payload stay null when the server sends none.
 */
public final class ResponseData {

	public PageResult status;
	public Freight shipping;
	public Discount discount;
	public PriceSummary priceInfo = new PriceSummary();
	public Payload payload;

	public ResponseData(JsonObject json) throws JsonException {
		status = new PageResult(json.has("StatusInfo") ? json.getObject("StatusInfo") : new JsonObject("{}"));
		shipping = new Freight(json.has("Shipping") ? json.getObject("Shipping") : new JsonObject("{}"));
		if (json.has("Discount")) {
			discount = new Discount(json.getObject("Discount"));
		}
		if (json.has("PriceInfo")) {
			priceInfo = new PriceSummary(json.getObject("PriceInfo"));
		}
		if (json.has("Payload")) {
			payload = new Payload(json.getObject("Payload"));
		}
	}

	public static final class Discount {
		public PriceInfo fee;

		Discount(JsonObject json) throws JsonException {
			if (json.has("Fee")) fee = new PriceInfo(json.getObject("Fee"));
		}
	}

	public static final class PriceSummary {
		public int count;
		public PriceInfo total;

		PriceSummary() {
		}

		PriceSummary(JsonObject json) throws JsonException {
			if (json.has("Count")) count = json.getInt("Count");
			if (json.has("Total")) total = new PriceInfo(json.getObject("Total"));
		}
	}

	public static final class Payload {
		public PriceInfo amount;

		Payload(JsonObject json) throws JsonException {
			if (json.has("Amount")) amount = new PriceInfo(json.getObject("Amount"));
		}
	}
}
