/*
 * Caches the views of one list row so ModuleListAdapter can reuse them through the row view's tag.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ListItemHolder {

	TextView title;
	ImageView icon;
	TextView addDate;
	TextView summary;
	View divider;

	private ListItemHolder(ModuleListAdapter adapter){
	}

	ListItemHolder(ModuleListAdapter adapter, byte marker){
		this(adapter);
	}

}
