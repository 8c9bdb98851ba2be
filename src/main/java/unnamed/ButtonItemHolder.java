/*
 * Plain holder for the views of one button-style row; neither constructor stores the adapter
 * passed to it.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 按钮样式项目布局
 */
final class ButtonItemHolder {
	Button actionButton;
	TextView hintView;
	ImageView iconView;
	TextView titleView;
	TextView summaryView;

	private ButtonItemHolder(CListAdapter adapter) {
	}

	ButtonItemHolder(CListAdapter adapter, byte unused) {
		this(adapter);
	}
}
