/*
 * Plain holder for the value, name and date views of one row.
 */
package unnamed;

import android.widget.TextView;

/**
 * 三单文本布局
 */
final class ThreeTextItemHolder {
	TextView valueView;
	TextView nameView;
	TextView dateView;

	private ThreeTextItemHolder(CListAdapter adapter) {
	}

	ThreeTextItemHolder(CListAdapter adapter, byte unused) {
		this(adapter);
	}
}
