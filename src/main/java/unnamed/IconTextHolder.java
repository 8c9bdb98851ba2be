/*
 * Caches one option-list row's icon and text views for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class IconTextHolder {

	IconTextHolder(OptionListAdapter optionListAdapter) {
	}

	ImageView icon;
	TextView text;

}
