/*
 * Holds the icon, title and count views of one grid cell so that ItemGridAdapter can reuse them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class GridViewHolder
{
    ImageView icon;
    TextView  title;
    TextView  warnNum;
    GridViewHolder(ItemGridAdapter adapter) {}
}
