/*
 * Plain holder for the five text views of one multi-text row; neither constructor stores the
 * adapter.
 */
package unnamed;

import android.widget.TextView;

/**
 * 多文本布局
 */
final class FiveTextItemHolder {
	TextView titleView;
	TextView subtitleView;
	TextView statusView;
	TextView timeView;
	TextView extraView;

	private FiveTextItemHolder(CListAdapter adapter) {
	}

	FiveTextItemHolder(CListAdapter adapter, byte unused) {
		this(adapter);
	}
}
