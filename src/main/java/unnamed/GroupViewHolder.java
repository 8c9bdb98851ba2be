/*
 * Caches a category group row's expand icon and name view, kept in the row's tag for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class GroupViewHolder
{
  ImageView iconView;
  TextView nameView;

  GroupViewHolder(ClassifyView paramClassifyView)
  {
  }
}
