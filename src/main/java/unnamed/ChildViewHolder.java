/*
 * Caches the name TextView of a category child row, so getChildView can skip findViewById on
 * reused rows.
 */
package unnamed;

import android.widget.TextView;

final class ChildViewHolder
{
  TextView nameView;

  ChildViewHolder(ClassifyView paramClassifyView)
  {
  }
}
