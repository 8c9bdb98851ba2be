/*
 * Per-row view references that ModuleItemAdapter stores as a view tag for reuse.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ModuleItemViewHolder {
	ImageView thumbnail;
	TextView title;
    View divider;
}
