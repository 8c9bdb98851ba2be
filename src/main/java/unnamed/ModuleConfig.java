/*
 * Reads one module's settings from JSON, key by key, into public fields. A missing key leaves an
 * int at 0, a boolean at false and searchUrl at "". Colours go through PageStyle.color with a
 * fallback. Only the background falls back to 0; the four other colours fall back to opaque values
 * (alpha 0xFF).
 */
package unnamed;

import android.view.animation.Animation;

import java.io.Serializable;

/**
 * Display settings of one module block: layout, alignment, sizes, colours and styles. A value of
 * 0 means "not set"; ModulePageLayout fills defaults per module type.
 */
public class ModuleConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	public int style;
	public int alignment;
	public int backgroundStyle;
	public int borderStyle;
	public int colorStyle;
	public int columnCount;
	public int count;
	public int displayStyle;
	public int displayType;
	public int dividerStyle;
	public int iconSize;
	public int iconSizeType;
	public int imageRatio;
	public int imageStyle;
	public int layoutStyle;
	public int marginStyle;
	public int paddingMode;
	public int sizeMode;
	public int spacing;
	public int textStyle;
	public boolean hideText;
	public boolean hideTitle;
	public int backgroundColor;
	public int textColor;
	public int selectedTextColor;
	public int titleColor;
	public int hotColor;
	public String searchUrl = "";
	/** Roll-up animation of a news roller module, set by ModuleEntry (not kept when serialized). */
	public transient Animation animation;

	/**
	 * json must be non-null, as every line calls json.has; callers pass a "{}" object when the key
	 * is missing.
	 */
	public ModuleConfig(JsonObject json) throws JsonException {
		style = json.has("Style") ? json.getInt("Style") : 0;
		alignment = json.has("Alignment") ? json.getInt("Alignment") : 0;
		backgroundStyle = json.has("BackgroundStyle") ? json.getInt("BackgroundStyle") : 0;
		borderStyle = json.has("BorderStyle") ? json.getInt("BorderStyle") : 0;
		colorStyle = json.has("ColorStyle") ? json.getInt("ColorStyle") : 0;
		columnCount = json.has("ColumnCount") ? json.getInt("ColumnCount") : 0;
		count = json.has("Count") ? json.getInt("Count") : 0;
		displayStyle = json.has("DisplayStyle") ? json.getInt("DisplayStyle") : 0;
		displayType = json.has("DisplayType") ? json.getInt("DisplayType") : 0;
		dividerStyle = json.has("DividerStyle") ? json.getInt("DividerStyle") : 0;
		iconSize = json.has("IconSize") ? json.getInt("IconSize") : 0;
		iconSizeType = json.has("IconSizeType") ? json.getInt("IconSizeType") : 0;
		imageRatio = json.has("ImageRatio") ? json.getInt("ImageRatio") : 0;
		imageStyle = json.has("ImageStyle") ? json.getInt("ImageStyle") : 0;
		layoutStyle = json.has("LayoutStyle") ? json.getInt("LayoutStyle") : 0;
		marginStyle = json.has("MarginStyle") ? json.getInt("MarginStyle") : 0;
		paddingMode = json.has("PaddingMode") ? json.getInt("PaddingMode") : 0;
		sizeMode = json.has("SizeMode") ? json.getInt("SizeMode") : 0;
		spacing = json.has("Spacing") ? json.getInt("Spacing") : 0;
		textStyle = json.has("TextStyle") ? json.getInt("TextStyle") : 0;
		hideText = json.has("HideText") ? json.getBoolean("HideText") : false;
		hideTitle = json.has("HideTitle") ? json.getBoolean("HideTitle") : false;
		// A missing BackgroundColor stays 0, unlike the other colours, so 0 can stand for "no
		// background".
		backgroundColor = PageStyle.color(json, "BackgroundColor", 0);
		// Text and title fall back to the same value, and selected text to opaque white, so a
		// module with no colour keys still draws visible text.
		textColor = PageStyle.color(json, "TextColor", 0xFF333333);
		selectedTextColor = PageStyle.color(json, "SelectedTextColor", 0xFFFFFFFF);
		titleColor = PageStyle.color(json, "TitleColor", 0xFF333333);
		hotColor = PageStyle.color(json, "HotColor", 0xFFFF4204);
		// searchUrl is the only string setting and is never null.
		searchUrl = json.has("SearchUrl") ? json.getString("SearchUrl") : "";
	}
}
