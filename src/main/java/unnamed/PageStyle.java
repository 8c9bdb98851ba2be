package unnamed;

import android.graphics.Color;

import java.io.Serializable;

/**
 * Colours of a module page: the theme colours, text colour and the row/stripe colours of its
 * lists. Colours come as "#rrggbb" strings; an absent or empty one keeps its default.
 */
public class PageStyle implements Serializable {

	private static final long serialVersionUID = 1L;

	public int mainColor;
	public int subColor;
	public int accentColor;
	public int textColor;
	public int dividerColor;
	public int alternateDividerColor;
	public int evenColor;
	public int oddColor;
	public int altEvenColor;
	public int altOddColor;
	public int rowColor;
	public int altRowColor;
	public int stripeColor;
	public int altStripeColor;
	public int stripeEven;
	public int stripeOdd;

	public PageStyle(JsonObject json) throws JsonException {
		mainColor = color(json, "MainColor", 0xFF3C7DC4);
		subColor = color(json, "SubColor", 0xFF2A5A90);
		accentColor = color(json, "AccentColor", 0xFFDDDDDD);
		textColor = color(json, "TextColor", 0xFFFFFFFF);
		dividerColor = color(json, "DividerColor", 0xFFDDDDDD);
		alternateDividerColor = color(json, "AlternateDividerColor", 0xFFBBBBBB);
		evenColor = color(json, "EvenColor", 0xFFFFFFFF);
		oddColor = color(json, "OddColor", 0xFFF2F2F2);
		altEvenColor = color(json, "AltEvenColor", 0xFFFFFFFF);
		altOddColor = color(json, "AltOddColor", 0xFFE8EEF6);
		rowColor = color(json, "RowColor", 0xFFFFFFFF);
		altRowColor = color(json, "AltRowColor", 0xFFDCE6F2);
		stripeColor = color(json, "StripeColor", 0xFFF2F2F2);
		altStripeColor = color(json, "AltStripeColor", 0xFFDCE6F2);
		stripeEven = color(json, "StripeEven", 0xFFFFFFFF);
		stripeOdd = color(json, "StripeOdd", 0xFFF2F2F2);
	}

	/** Reads a "#rrggbb" colour; absent or empty gives def. */
	static int color(JsonObject json, String key, int def) throws JsonException {
		if (!json.has(key) || json.getString(key).equals("")) {
			return def;
		}
		return Color.parseColor(json.getString(key));
	}
}
