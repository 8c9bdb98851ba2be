/*
 * Holds the views of a comment row. They are found once when the row is inflated and kept in the
 * row's tag, so DynamicListAdapter2 can rebind a reused row without looking them up again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.peldevik.client2791147.component.RoundImageView;
import org.peldevik.client2791147.view.WeShopPersonalCenterView;

public final class CommentViewHolder
{
  RoundImageView avatar;
  TextView typeTv;
  TextView nameTv;
  TextView dateTv;
  TextView infoTv;
  LinearLayout msgLayout;
  View lineView;
  LinearLayout infoLayout;
  ImageView image;

  CommentViewHolder(WeShopPersonalCenterView paramWeShopPersonalCenterView)
  {
  }
}
