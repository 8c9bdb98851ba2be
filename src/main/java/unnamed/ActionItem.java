/*
 * Holds one action parsed from a JSON object, in which each field keeps its default when its key
 * is missing. The constructor reads every key on its own. parseList turns a JSON array into a
 * fresh list of items, and copy clones an item for a page that changes its own query. The class is
 * Serializable, so an item can travel as an Intent extra, as ActionLoadTask does.
 */
package unnamed;

import java.io.Serializable;

/**
 * One server-defined action: a tile, tab, row, button or menu entry. type picks the page that
 * opens (see BaseActivity.showActionPage); params is a query fragment added to its request.
 */
public class ActionItem implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * These defaults stand whenever a key is absent, and the no-argument constructor leaves all of
	 * them in place.
	 */
	public int id = 0;
	public String title = "";
	public int type = 0;
	/** The sub-action of a type: 10 under type 20 is a sign-in with the key in target. */
	public int action = 0;
	public int style = 0;
	public int moduleId = 0;
	public String url = "";
	public String params = "";
	public String sourceId = "";
	public int zoneId = 0;
	public String zid = "";
	public String zidSuffix = "";
	public String iconUrl = "";
	public String imageUrl = "";
	public String summary = "";
	public String catalogId = "";
	public String extraParam = "";
	public int uiControl = 0;
	public String basePath = "";
	public int cacheSeconds = 0;
	public boolean keepInHistory = false;
	public boolean refreshInPlace = false;
	public boolean isComment = false;
	public String targetId = "";
	public boolean selected = false;
	public boolean hidden = false;
	public String label = "";
	public boolean isDefault = false;
	public String target = "";
	public int mode = 0;
	public int state = 0;
	public boolean isLabel = false;
	public int sortOrder = 0;
	public String name = "";
	public int labelArrow = 0;
	public int toolbarMode = 0;
	public boolean reload = false;
	public int parentId = 0;
	public boolean fullScreen = false;
	public boolean enabled = true;
	/** The advert an HTML-mode page (type 13) shows first, as JSON text; null when it has none. */
	public String advInfo;

	public ActionItem() {
	}

	public ActionItem(JsonObject json) throws JsonException {
		if (json.has("ID")) id = json.getInt("ID");
		if (json.has("Title")) title = json.getString("Title");
		if (json.has("ActionType")) type = json.getInt("ActionType");
		if (json.has("Style")) style = json.getInt("Style");
		if (json.has("ModuleID")) moduleId = json.getInt("ModuleID");
		if (json.has("Url")) url = json.getString("Url");
		if (json.has("ActionParam")) params = json.getString("ActionParam");
		if (json.has("SourceID")) sourceId = json.getString("SourceID");
		// ZID is read once as an int; zid holds its decimal text only when the key exists.
		// Example: ZID 7 gives zoneId 7 and zid "7", no ZID gives 0 and "".
		if (json.has("ZID")) zoneId = json.getInt("ZID");
		zid = json.has("ZID") ? String.valueOf(zoneId) : "";
		if (json.has("ZIDSuffix")) zidSuffix = json.getString("ZIDSuffix");
		if (json.has("IconUrl")) iconUrl = json.getString("IconUrl");
		if (json.has("ImageUrl")) imageUrl = json.getString("ImageUrl");
		if (json.has("Summary")) summary = json.getString("Summary");
		// The key is spelled "CataLogID" in the JSON.
		if (json.has("CataLogID")) catalogId = json.getString("CataLogID");
		if (json.has("ExtraParam")) extraParam = json.getString("ExtraParam");
		if (json.has("UIControl")) uiControl = json.getInt("UIControl");
		if (json.has("BasePath")) basePath = json.getString("BasePath");
		if (json.has("CacheSeconds")) cacheSeconds = json.getInt("CacheSeconds");
		if (json.has("KeepInHistory")) keepInHistory = json.getBoolean("KeepInHistory");
		if (json.has("RefreshInPlace")) refreshInPlace = json.getBoolean("RefreshInPlace");
		if (json.has("IsComment")) isComment = json.getBoolean("IsComment");
		if (json.has("TargetID")) targetId = json.getString("TargetID");
		if (json.has("Selected")) selected = json.getBoolean("Selected");
		if (json.has("Hidden")) hidden = json.getBoolean("Hidden");
		if (json.has("Label")) label = json.getString("Label");
		if (json.has("IsDefault")) isDefault = json.getBoolean("IsDefault");
		if (json.has("Target")) target = json.getString("Target");
		if (json.has("Mode")) mode = json.getInt("Mode");
		if (json.has("State")) state = json.getInt("State");
		if (json.has("IsLabel")) isLabel = json.getBoolean("IsLabel");
		if (json.has("SortOrder")) sortOrder = json.getInt("SortOrder");
		if (json.has("Name")) name = json.getString("Name");
		if (json.has("LabelArrow")) labelArrow = json.getInt("LabelArrow");
		if (json.has("ToolbarMode")) toolbarMode = json.getInt("ToolbarMode");
		if (json.has("Reload")) reload = json.getBoolean("Reload");
		if (json.has("ParentID")) parentId = json.getInt("ParentID");
		if (json.has("FullScreen")) fullScreen = json.getBoolean("FullScreen");
		if (json.has("Enabled")) enabled = json.getBoolean("Enabled");
		// AdvInfo must be a JSON object; it is kept as text and stays null without the key.
		if (json.has("AdvInfo")) advInfo = json.getObject("AdvInfo").toString();
	}

	/**
	 * Returns the numeric id as decimal text, so 0 becomes "0".
	 */
	public String getId() {
		return String.valueOf(id);
	}

	/** A copy of the item, for a page that changes its own query (a list's type filter). */
	public ActionItem copy() {
		try {
			return (ActionItem) clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Parses the array under key into action items; an absent key gives an empty list. */
	public static java.util.ArrayList<ActionItem> parseList(JsonObject json, String key) throws JsonException {
		// Each call returns a new list, empty when the key is absent and never null; items keep
		// their array order.
		java.util.ArrayList<ActionItem> list = new java.util.ArrayList<ActionItem>();
		if (json.has(key)) {
			JsonArray array = json.getArray(key);
			for (int i = 0; i < array.items.size(); i++) {
				list.add(new ActionItem(array.get(i)));
			}
		}
		return list;
	}
}
