/*
 * List adapter for the comment or forward rows of the weibo detail page. It keeps the caller's
 * list by reference, so entries that callers append later, such as the trailing SeeMoreItem,
 * appear in the list. An ordinary row shows an avatar, a name and rendered content, and each part
 * is hidden when its data is empty. A see-more row reuses the same layout with only its label
 * visible, and tapping it loads more entries on a background thread.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeiboDetailPageView;

public final class CommentAdapter3 extends BaseAdapter {
  final WeiboDetailPageView owner;
  BaseActivity activity;
  /**
   * Raw list whose entries getView casts to ListItem, so any other type placed here fails at bind
   * time.
   */
  ArrayList items;
  private LayoutInflater inflater;

  public CommentAdapter3(WeiboDetailPageView owner, 
      BaseActivity activity, ArrayList list) {
    this.owner = owner;
    this.activity = activity;
    
    this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    
    this.items = list;
  }

  @Override
  public final int getCount() {
    return this.items.size();
  }


  @Override
  public final Object getItem(int position) {
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position) {
    // Every row reports id 0, so item ids cannot tell rows apart.
    return 0;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    ListItem item = (ListItem) this.items.get(position);

    if (item != null) {
      // An empty label marks an ordinary entry; a SeeMoreItem carries its text in the label and is
      // handled in the second branch.
      if(item.label.equals("")){
        CommentViewHolder2 holder = null;
        
        // A recycled view is reused only if it carries this holder; see-more rows set no tag, so
        // they are never rebound as comment rows.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof CommentViewHolder2)) {
          holder = new CommentViewHolder2(this);

          convertView = this.inflater.inflate(R.layout.detail_weibo_commentforward_item, null);
          holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
          holder.name = (TextView) convertView.findViewById(R.id.name);
          holder.content = (TextView) convertView.findViewById(R.id.content);
          // The more text belongs to the see-more form of this shared layout, so ordinary rows
          // hide it.
          convertView.findViewById(R.id.more).setVisibility(View.GONE);
          convertView.setTag(holder);
        } else {
          holder = (CommentViewHolder2) convertView.getTag();
        }
        
        if (!item.user.smallAvatarUrl.equals("")) {
          holder.avatar.setVisibility(View.VISIBLE);
          
          int imageSize = DensityUtil.dipToPx(this.activity, 32.0F);
    
          this.activity.actionManager.loadImage(
              this.activity,
              ApiClient.buildImageUrl(this.activity, item.user.smallAvatarUrl, imageSize,
                  imageSize), holder.avatar,
              this.activity.icon, imageSize, imageSize,
              null, 0);
    
          // Listeners are recreated on every bind, so a recycled view navigates for its current
          // item rather than the one it showed before.
          holder.avatar.setOnClickListener(new CommentAvatarClickListener(this, item));
        } else {
          holder.avatar.setVisibility(View.GONE);
        }
    
        if (!item.user.name.equals("")) {
          holder.name.setVisibility(View.VISIBLE);
          holder.name.setText(item.user.name);
    
          holder.name.setOnClickListener(new CommentNameClickListener(this, item));
        }else{
          holder.name.setVisibility(View.GONE);
        }
        
        if (item.contentParts != null && item.contentParts.size() != 0) {
          holder.content.setVisibility(View.VISIBLE);
          WeiboDetailPageView.renderContent(this.owner, item.contentParts, holder.content);
        }else{
          holder.content.setVisibility(View.GONE);
        }
        
      } else if(item instanceof SeeMoreItem) {
        // See-more rows always inflate a fresh view and hide the comment parts of the layout.
        convertView = this.inflater.inflate(R.layout.detail_weibo_commentforward_item, null);
        TextView contentView = (TextView) convertView.findViewById(R.id.more);
        contentView.setTextColor(this.owner.getResources().getColor(R.color.listsummarycolor));
        contentView.setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.avatar).setVisibility(View.GONE);
        convertView.findViewById(R.id.name).setVisibility(View.GONE);
        convertView.findViewById(R.id.content).setVisibility(View.GONE);
        
        contentView.setText(item.label);
        
        // Tapping anywhere on this row starts loading more entries.
        convertView.setOnClickListener(new CommentReloadClickListener(this));
      }
    }
    
    return convertView;
  }
}
