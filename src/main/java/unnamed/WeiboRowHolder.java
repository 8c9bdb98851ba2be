/*
 * Holds a GridAdapter weibo row's views and forward count. Both constructors take the adapter
 * without storing it, and the byte argument is ignored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class WeiboRowHolder {
	ImageView iconView;
	int forwardNumber;
	TextView contentView;
	TextView nameView;
	TextView createTimeView;
	TextView commentNumberView;
	RelativeLayout retweetLayout;

	private WeiboRowHolder(GridAdapter adapter) {
	}

	WeiboRowHolder(GridAdapter adapter, byte unused) {
		this(adapter);
	}
}
