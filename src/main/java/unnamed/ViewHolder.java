/*
 * Holds one row's image, price, title and thumbnail views in package-private fields. The
 * constructor ignores its argument and leaves them unset.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import org.peldevik.client2791147.view.WeShopMessageHistroyListView;

public final class ViewHolder
{
  ImageView image;
  TextView price;
  TextView title;
  ImageView thumbnail;

  ViewHolder(WeShopMessageHistroyListView view)
  {
  }
}
