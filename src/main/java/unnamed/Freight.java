package unnamed;

import java.io.Serializable;

/**
 * Shipping fee (key Yunfei). code 1 means detail holds the fee; -1 and 0 mean text says why
 * there is none.
 */
public final class Freight implements Serializable {

	private static final long serialVersionUID = 1L;
	public int code;
	public String text;
	public PriceInfo detail;

	public Freight(JsonObject json) throws JsonException{
		
		text = "";
		if (json != null)
		{
			code = (json.has("Code") ? json.getInt("Code"):0);
			text = (json.has("Text") ? json.getString("Text"):"");
			detail = (json.has("Detail") ? new PriceInfo(json.getObject("Detail")):null);
		}
	}
}
