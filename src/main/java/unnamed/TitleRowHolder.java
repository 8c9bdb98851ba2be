/*
 * Holds a grid row's picture, title and summary views. The byte argument is ignored, and neither
 * constructor stores the adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class TitleRowHolder {
	ImageView pictureView;
	TextView summaryView;
	TextView titleView;

	private TitleRowHolder(GridAdapter adapter) {
	}

	TitleRowHolder(GridAdapter adapter, byte unused) {
		this(adapter);
	}
}
