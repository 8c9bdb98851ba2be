package unnamed;

import java.util.ArrayList;

/**
 * The start-up configuration: the home page, the bottom bar, the home groups and the notice.
 */
public final class ConfigInfo {

	public PageResult statusInfo;
	public ModulePageInfo page;
	/** 0: tapping the launch image opens the first group. */
	public int pageType;
	/** The web home's address, "" for the module page. */
	public String homeUrl = "";
	/** The launch image shown over the home, "" for none. */
	public String launchImageUrl = "";
	public ArrayList<ActionItem> actions;
	public ArrayList<ActionGroup> groups = new ArrayList<ActionGroup>();
	public boolean hideAccount;
	/** The notice's link ("" for a plain notice), text, id and check date; id "" when none. */
	public String noticeUrl = "";
	public String noticeMessage = "";
	public String noticeId = "";
	public String noticeDate = "";

	public ConfigInfo(JsonObject json) throws JsonException {
		statusInfo = new PageResult(json.getObject("StatusInfo"));
		JsonObject pageJson = json.has("Page") ? json.getObject("Page") : new JsonObject("{}");
		page = new ModulePageInfo(pageJson);
		if (pageJson.has("PageType")) pageType = pageJson.getInt("PageType");
		if (pageJson.has("HomeUrl")) homeUrl = pageJson.getString("HomeUrl");
		if (pageJson.has("LaunchImageUrl")) launchImageUrl = pageJson.getString("LaunchImageUrl");
		actions = ActionItem.parseList(json, "ActionItems");
		if (json.has("Groups")) {
			JsonArray array = json.getArray("Groups");
			for (int i = 0; i < array.items.size(); i++) {
				groups.add(new ActionGroup(array.get(i)));
			}
		}
		if (json.has("HideAccount")) hideAccount = json.getBoolean("HideAccount");
		if (json.has("Notice")) {
			JsonObject notice = json.getObject("Notice");
			if (notice.has("Url")) noticeUrl = notice.getString("Url");
			if (notice.has("Message")) noticeMessage = notice.getString("Message");
			if (notice.has("ID")) noticeId = notice.getString("ID");
			if (notice.has("CheckDate")) noticeDate = notice.getString("CheckDate");
		}
	}
}
