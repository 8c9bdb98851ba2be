/*
 * Binds a list of DynamicItem entries to ListView rows and picks the row layout by the item's
 * type: type 3 builds a comment row and type 4 builds an order row with an image strip. Each type
 * has its own view holder in the row's tag. A recycled row is reused only when its tag holds the
 * holder of the needed type; otherwise a fresh layout is inflated. Images load through the
 * activity's actionManager, with URLs sized by ApiClient.buildImageUrl. Clicks go to listeners
 * that open the item's link and flag the personal center view for reload.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.LayoutImageView;
import org.peldevik.client2791147.component.RoundImageView;
import org.peldevik.client2791147.view.WeShopPersonalCenterView;

public final class DynamicListAdapter2 extends BaseAdapter
{
  /**
   * Replaced by the constructor's list, which is kept by reference; getView casts each element to
   * DynamicItem.
   */
  ArrayList items = new ArrayList();
  BaseActivity activity;
  private LayoutInflater inflater;
  final WeShopPersonalCenterView view;

  public DynamicListAdapter2(WeShopPersonalCenterView paramWeShopPersonalCenterView, BaseActivity paramBaseActivity, ArrayList paramArrayList)
  {
    this.view = paramWeShopPersonalCenterView;
    this.activity = paramBaseActivity;
    this.items = paramArrayList;
    this.inflater = LayoutInflater.from(this.activity);
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // Stays null for a null item or for any type other than 3 or 4, and that null is what getView
    // returns as the row view.
    View localView = null;
    DynamicItem localDynamicItem = (DynamicItem)this.items.get(paramInt);
    if (localDynamicItem != null)
    {
      switch (localDynamicItem.type)
      {
      case 3:
      {
        CommentViewHolder localCommentViewHolder;
        // The instanceof check stops an order row's view from being reused as a comment row, since
        // the list mixes both layouts.
        if ((paramView == null) || (!(paramView.getTag() instanceof CommentViewHolder)))
        {
          localCommentViewHolder = new CommentViewHolder(this.view);
          paramView = this.inflater.inflate(R.layout.comment_dynamic_item, null);
          localCommentViewHolder.avatar = ((RoundImageView)paramView.findViewById(R.id.avatar));
          localCommentViewHolder.typeTv = ((TextView)paramView.findViewById(R.id.item_type_tv));
          localCommentViewHolder.nameTv = ((TextView)paramView.findViewById(R.id.name));
          localCommentViewHolder.dateTv = ((TextView)paramView.findViewById(R.id.date));
          localCommentViewHolder.infoTv = ((TextView)paramView.findViewById(R.id.type_info));
          localCommentViewHolder.lineView = paramView.findViewById(R.id.line_view);
          localCommentViewHolder.msgLayout = ((LinearLayout)paramView.findViewById(R.id.comment_msg_layout));
          localCommentViewHolder.infoLayout = ((LinearLayout)paramView.findViewById(R.id.layout_info));
          localCommentViewHolder.image = ((ImageView)paramView.findViewById(R.id.image));
          paramView.setTag(localCommentViewHolder);
        }
        else
        {
          // A recycled row keeps its earlier avatar when the avatar URL below is null or empty.
          localCommentViewHolder = (CommentViewHolder)paramView.getTag();
        }
        // The separator, type label and message block are hidden on every bind, whatever the
        // reused row showed before.
        localCommentViewHolder.lineView.setVisibility(View.GONE);
        localCommentViewHolder.typeTv.setVisibility(View.GONE);
        localCommentViewHolder.msgLayout.setVisibility(View.GONE);
        // The avatar is requested at 50 dp converted to pixels, which is used both as the URL
        // width and as the target width and height.
        if ((localDynamicItem.user.avatarUrl != null) && (!localDynamicItem.user.avatarUrl.equals("")))
          this.activity.actionManager.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, localDynamicItem.user.avatarUrl, DensityUtil.dipToPx(this.activity, 50.0F), 0), localCommentViewHolder.avatar, null, DensityUtil.dipToPx(this.activity, 50.0F), DensityUtil.dipToPx(this.activity, 50.0F), null, 0);
        // Unlike the avatar, the name, date and text are cleared when missing, so no stale value
        // from a reused row remains.
        if ((localDynamicItem.user.nickname != null) && (!localDynamicItem.user.nickname.equals("")))
          localCommentViewHolder.nameTv.setText(localDynamicItem.user.nickname);
        else
          localCommentViewHolder.nameTv.setText("");
        if ((localDynamicItem.time != null) && (!localDynamicItem.time.equals("")))
          localCommentViewHolder.dateTv.setText(localDynamicItem.time);
        else
          localCommentViewHolder.dateTv.setText("");
        // commentInfo must be non-null for a type 3 item. Only the first image is shown, requested
        // at the info layout's current width and height; with no images, the drawable is cleared.
        if ((localDynamicItem.commentInfo.images != null) && (!localDynamicItem.commentInfo.images.isEmpty()))
          this.activity.actionManager.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, localDynamicItem.commentInfo.images.get(0), localCommentViewHolder.infoLayout.getWidth(), 0), localCommentViewHolder.image, null, localCommentViewHolder.infoLayout.getWidth(), localCommentViewHolder.infoLayout.getHeight(), null, 0);
        else
          localCommentViewHolder.image.setImageDrawable(null);
        if ((localDynamicItem.commentInfo.text != null) && (!localDynamicItem.commentInfo.text.equals("")))
          localCommentViewHolder.infoTv.setText(localDynamicItem.commentInfo.text);
        else
          localCommentViewHolder.infoTv.setText("");
        // Only the image is made clickable here; tapping it opens the comment's link.
        localCommentViewHolder.image.setOnClickListener(new DynamicItemClickListener(this, localDynamicItem));
        break;
      }
      case 4:
      {
        OrderViewHolder2 localOrderViewHolder2;
        if ((paramView == null) || (!(paramView.getTag() instanceof OrderViewHolder2)))
        {
          localOrderViewHolder2 = new OrderViewHolder2(this.view);
          paramView = this.inflater.inflate(R.layout.bask_order_form_dynamic_item, null);
          localOrderViewHolder2.avatar = ((RoundImageView)paramView.findViewById(R.id.avatar));
          localOrderViewHolder2.typeTv = ((TextView)paramView.findViewById(R.id.item_type_tv));
          localOrderViewHolder2.nameTv = ((TextView)paramView.findViewById(R.id.name));
          localOrderViewHolder2.dateTv = ((TextView)paramView.findViewById(R.id.date));
          localOrderViewHolder2.infoTv = ((TextView)paramView.findViewById(R.id.type_info));
          localOrderViewHolder2.lineView = paramView.findViewById(R.id.line_view);
          localOrderViewHolder2.enterLayout = ((LinearLayout)paramView.findViewById(R.id.enter_detali_layout));
          paramView.findViewById(R.id.layout_info);
          localOrderViewHolder2.buyerIcon = ((ImageView)paramView.findViewById(R.id.isBuyer));
          localOrderViewHolder2.imageView = ((LayoutImageView)paramView.findViewById(R.id.image_view));
          paramView.setTag(localOrderViewHolder2);
        }
        else
        {
          localOrderViewHolder2 = (OrderViewHolder2)paramView.getTag();
        }
        // Only the separator and type label are hidden on each bind of an order row.
        localOrderViewHolder2.lineView.setVisibility(View.GONE);
        localOrderViewHolder2.typeTv.setVisibility(View.GONE);
        if ((localDynamicItem.user.avatarUrl != null) && (!localDynamicItem.user.avatarUrl.equals("")))
          this.activity.actionManager.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, localDynamicItem.user.avatarUrl, DensityUtil.dipToPx(this.activity, 50.0F), 0), localOrderViewHolder2.avatar, null, DensityUtil.dipToPx(this.activity, 50.0F), DensityUtil.dipToPx(this.activity, 50.0F), null, 0);
        if ((localDynamicItem.user.nickname != null) && (!localDynamicItem.user.nickname.equals("")))
          localOrderViewHolder2.nameTv.setText(localDynamicItem.user.nickname);
        else
          localOrderViewHolder2.nameTv.setText("");
        if ((localDynamicItem.time != null) && (!localDynamicItem.time.equals("")))
          localOrderViewHolder2.dateTv.setText(localDynamicItem.time);
        else
          localOrderViewHolder2.dateTv.setText("");
        // orderInfo must be non-null for a type 4 item, because its fields are read directly.
        localOrderViewHolder2.infoTv.setText(localDynamicItem.orderInfo.content);
        // The buyer badge shows only when orderInfo.buyer is true; GONE frees its space otherwise.
        if (localDynamicItem.orderInfo.buyer)
          localOrderViewHolder2.buyerIcon.setVisibility(View.VISIBLE);
        else
          localOrderViewHolder2.buyerIcon.setVisibility(View.GONE);
        localOrderViewHolder2.enterLayout.setOnClickListener(new OrderDetailClickListener(this, localDynamicItem));
        // Each image URL is wrapped in a new ImageEntry, and the list goes to the LayoutImageView
        // in the same order. A null list hides the strip, while an empty list still shows it with
        // no entries.
        if (localDynamicItem.orderInfo.images != null)
        {
          localOrderViewHolder2.imageView.setVisibility(View.VISIBLE);
          List localArrayList = new ArrayList();
          for (int j = 0; j < localDynamicItem.orderInfo.images.size(); j++)
          {
            ImageEntry localImageEntry = new ImageEntry();
            localImageEntry.imageUrl = localDynamicItem.orderInfo.images.get(j);
            localArrayList.add(localImageEntry);
          }
          localOrderViewHolder2.imageView.setImageResource(this.activity, localArrayList);
          // This break skips the GONE below, which runs only when images is null.
          break;
        }
        localOrderViewHolder2.imageView.setVisibility(View.GONE);
        break;
      }
      default:
        break;
      }
      localView = paramView;
    }
    return localView;
  }
}
