/*
 * Plain holder for a grid cell's title and icon views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 图像显示项目
 */
final class GridItemHolder {
	TextView titleView;
	ImageView iconView;

	GridItemHolder(LabelAdapter holder) {
	}
}
