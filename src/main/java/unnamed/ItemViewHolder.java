/*
 * View holder kept as a gallery cell's tag, so getView can skip repeated findViewById lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder
{
  ImageView image;
  TextView text;
}
