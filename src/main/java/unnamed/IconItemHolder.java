/*
 * Plain holder for the icon, text, container and arrow views of one icon row; neither constructor
 * stores the adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 图标项目布局
 */
final class IconItemHolder {
	ImageView iconView;
	TextView titleView;
	TextView summaryView;
	LinearLayout container;
	ImageView arrowView;

	private IconItemHolder(CListAdapter adapter) {
	}

	IconItemHolder(CListAdapter adapter, byte unused) {
		this(adapter);
	}
}
