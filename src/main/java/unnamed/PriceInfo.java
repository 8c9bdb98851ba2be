package unnamed;

import java.io.Serializable;

/**
 * A price: the amount as a decimal string and its currency sign. format() gives the display
 * text, or "" when there is no amount.
 */
public final class PriceInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	public String amount;
	public String currency;

	public PriceInfo(JsonObject json) throws JsonException{
		
		amount = "";
		currency = "";
		if (json != null)
		{
			amount = (json.has("Amount") ? json.getString("Amount"):"");
			currency = (json.has("Currency") ? json.getString("Currency"):"");
		}
	}

	/** "¥12.50" for currency "¥" and amount "12.50". */
	public final String format() {
		if (amount.equals(""))
		{
			return "";
		}
		return currency + amount;
	}
}
