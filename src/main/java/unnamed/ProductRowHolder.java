/*
 * Caches the image, name and price views of both halves of a product row. They are created when
 * the row is inflated and stored in its tag, so reused rows skip findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.peldevik.client2791147.view.WeShopPersonalCenterView;

public final class ProductRowHolder
{
  LinearLayout leftLayout;
  LinearLayout rightLayout;
  ImageView leftImage;
  ImageView rightImage;
  TextView leftInfo;
  TextView rightInfo;
  TextView leftPrice;
  TextView rightPrice;

  ProductRowHolder(WeShopPersonalCenterView paramWeShopPersonalCenterView)
  {
  }
}
