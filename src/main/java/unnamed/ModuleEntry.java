/*
 * Parses one module-page block from JSON: the type, the settings as a ModuleConfig and the cells
 * as ChannelInfo. For type 29 it also attaches a slide animation to the settings.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One block of a module page: its module type (see ModulePageLayout.bindPage), its display
 * settings and its cells (ChannelInfo).
 */
public class ModuleEntry implements Serializable {

	private static final long serialVersionUID = 1L;

	public int type;
	public ModuleConfig module;
	public ArrayList<ChannelInfo> items = new ArrayList<ChannelInfo>();

	public ModuleEntry(JsonObject json) throws JsonException {
		type = json.has("Type") ? json.getInt("Type") : 0;
		// A missing Module key builds the settings from "{}", so every setting takes its default.
		module = new ModuleConfig(json.has("Module") ? json.getObject("Module") : new JsonObject("{}"));
		// 新闻滚动（29）：每条自下而上滑入
		if (type == 29) {
			// Y runs from 1 to 0 of the view's own height: the row starts one full height below
			// its place and ends in place; X does not move.
			module.animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
			// Each slide lasts 500 ms.
			module.animation.setDuration(500);
		}
		// Without Items the cell list stays empty, not null.
		if (json.has("Items")) {
			JsonArray array = json.getArray("Items");
			for (int i = 0; i < array.items.size(); i++) {
				items.add(new ChannelInfo(array.get(i)));
			}
		}
	}
}
