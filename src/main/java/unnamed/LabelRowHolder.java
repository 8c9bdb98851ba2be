/*
 * Caches a label row's text and arrow views so LabelListAdapter skips repeated findViewById
 * lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class LabelRowHolder {
	TextView textView;
	ImageView arrowView;

	LabelRowHolder(LabelListAdapter adapter) {
	}
}
