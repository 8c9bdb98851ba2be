package unnamed;

/**
 * The number of the user's orders in each state, for the badges of the account page.
 */
public final class OrderCountResult {

	public PageResult result;
	public int pay;
	public int ship;
	public int receive;
	public int comment;
	public int refund;

	public OrderCountResult(JsonObject json) throws JsonException{
		
		if (json != null)
		{
			result = (json.has("StatusInfo") ? new PageResult(json.getObject("StatusInfo")):null);
			pay = (json.has("Pay") ? json.getInt("Pay"):0);
			ship = (json.has("Ship") ? json.getInt("Ship"):0);
			receive = (json.has("Receive") ? json.getInt("Receive"):0);
			comment = (json.has("Comment") ? json.getInt("Comment"):0);
			refund = (json.has("Refund") ? json.getInt("Refund"):0);
		}
	}
}
