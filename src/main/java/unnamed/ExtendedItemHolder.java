/*
 * Plain holder for the icon, text and arrow views of one flexible row, plus the row position;
 * neither constructor stores the adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 灵活项目布局
 */
final class ExtendedItemHolder {
	ImageView iconView;
	TextView titleView;
	TextView summaryView;
	TextView actionView;
	TextView detailView;
	TextView infoView;
	ImageView arrowView;
	int position;

	private ExtendedItemHolder(CListAdapter adapter) {
	}

	ExtendedItemHolder(CListAdapter adapter, byte unused) {
		this(adapter);
	}
}
