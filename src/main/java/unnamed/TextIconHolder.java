/*
 * Caches one menu row's icon and text views for reuse by MenuAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class TextIconHolder {

	ImageView icon;
	TextView text;

	TextIconHolder(MenuAdapter menuAdapter) {
	}

}
