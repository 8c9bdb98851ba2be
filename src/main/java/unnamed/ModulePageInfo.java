package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A module page: its blocks in order and its colours, plus the page background (colour 0 and an
 * empty image URL mean none).
 */
public class ModulePageInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public ArrayList<ModuleEntry> entries = new ArrayList<ModuleEntry>();
	public PageStyle style;
	public int backgroundColor;
	public String backgroundImageUrl = "";

	public ModulePageInfo(JsonObject json) throws JsonException {
		if (json.has("Entries")) {
			JsonArray array = json.getArray("Entries");
			for (int i = 0; i < array.items.size(); i++) {
				entries.add(new ModuleEntry(array.get(i)));
			}
		}
		style = new PageStyle(json.has("Style") ? json.getObject("Style") : new JsonObject("{}"));
		backgroundColor = PageStyle.color(json, "BackgroundColor", 0);
		backgroundImageUrl = json.has("BackgroundImageUrl") ? json.getString("BackgroundImageUrl") : "";
	}
}
