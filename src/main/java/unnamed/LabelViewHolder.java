/*
 * Holds a label row's text and arrow views so recycled rows can be rebound.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class LabelViewHolder {
    ImageView arrow;
    TextView text;

    LabelViewHolder(LabelListAdapter2 adapter) {
    }
}
