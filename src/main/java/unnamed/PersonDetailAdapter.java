/*
 * List adapter that renders a person's posts, each a WeiboPost, into rows built from the
 * detailpage_weiboperson_item layout. getView reuses a row when its tag is a ShopItemHolder2, then
 * fills in text and images and hides each part whose source string is empty. It also attaches
 * touch and click listeners for the press color, for opening the post and for viewing pictures. A
 * post's own picture takes precedence over its retweet block.
 */
package unnamed;

import android.app.Service;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.PersonDetailPageView;

//微博人~~~
public final class PersonDetailAdapter extends BaseAdapter
{
	 /**
	  * Raw list; every entry must be a WeiboPost or null, since getView casts it.
	  */
	 private ArrayList items;
	 private LayoutInflater inflater;
	 BaseActivity activity;
	 PersonDetailAdapter(PersonDetailPageView view,BaseActivity m,ArrayList i)
	 {        
	      items = i;
	      activity = m;
	      inflater = (LayoutInflater) activity.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
	 }  
	 public final int getCount()
	 {
	  return items.size();
	 }
	 public final Object getItem(int position) 
	 {
	  return items.get(position);
	 }
	 public final long getItemId(int position) 
	 {
	  // The position doubles as the row id, so an id follows the slot, not the post.
	  return position;
	 }
	 public final View getView(int position,View view,ViewGroup parent)
	 {
	  WeiboPost goods =(WeiboPost)this.items.get(position);
	  // A null entry binds nothing and returns the recycled view as given, which may itself be
	  // null.
	  if (goods != null)
	  {
	   ShopItemHolder2 holder = null;
	   // A view is inflated fresh when there is nothing to recycle or when the recycled view
	   // carries some other tag type, so rows built from other layouts are never reused here.
	   if (view == null || view.getTag() == null || !(view.getTag() instanceof ShopItemHolder2))
	   {
	    holder = new ShopItemHolder2(this, (byte)0);
	    view = inflater.inflate(R.layout.detailpage_weiboperson_item,null);
	    holder.coverImage = (ImageView) view.findViewById(R.id.avatar);
	    holder.titleText = (TextView) view.findViewById(R.id.name);
	    holder.countText = (TextView) view.findViewById(R.id.Content);
	    holder.cameraIcon = (ImageView) view.findViewById(R.id.Picture);
	    holder.rootLayout = (RelativeLayout) view.findViewById(R.id.reTweet);
	    holder.subtitleText = (TextView) view.findViewById(R.id.reTweetName);
	    holder.dateText = (TextView) view.findViewById(R.id.reTweetContent);
	    holder.thumbnail = (ImageView) view.findViewById(R.id.reTweetPicture);
	    holder.footerText = (TextView) view.findViewById(R.id.CreateTime);
	    holder.statusText = (TextView) view.findViewById(R.id.CommentNumber);
	    holder.detailText = (TextView) view.findViewById(R.id.ForwardNumber);
	    view.setTag(holder);
	   }
	   else
	   {
	    holder = (ShopItemHolder2)view.getTag();
	   }
	   //显示数据绑定
	   if (!goods.avatarUrl.equals(""))
	   {
	    // Avatars are requested as 32 dp squares converted to pixels, with activity.icon as the
	    // placeholder. Every string field tested in this method must be non-null, because equals
	    // is called on it.
	    holder.coverImage.setVisibility(View.VISIBLE);
	    int iw = DensityUtil.dipToPx(activity, 32);
		   int ih = iw;
		   activity.actionManager.loadImage(activity, ApiClient.buildImageUrl(activity, goods.avatarUrl, iw, ih), holder.coverImage, activity.icon, iw, ih, null, 0);
	   }
	   else
	    holder.coverImage.setVisibility(View.GONE);
	   //处理标题
	   if (!goods.name.equals(""))
	   {
	    holder.titleText.setVisibility(View.VISIBLE);
	    holder.titleText.setText(goods.name);
	   }
	   else
	    holder.titleText.setVisibility(View.GONE);
	   if (!goods.content.equals(""))
	   {
	    holder.countText.setVisibility(View.VISIBLE);
	    holder.countText.setText(goods.content);
	   }
	   else
	   {
	    holder.countText.setVisibility(View.GONE);
	   }
	   if (!goods.pictureUrl.equals(""))
	   {
	    // A post with its own picture shows it as a 150 dp square and hides the retweet block;
	    // only posts without a picture reach the retweet branch.
	    holder.cameraIcon.setVisibility(View.VISIBLE);
	    holder.rootLayout.setVisibility(View.GONE);
	    int iw = DensityUtil.dipToPx(activity, 150);
	    int ih = iw;
	    activity.actionManager.loadImage(activity,ApiClient.buildImageUrl(activity, goods.pictureUrl, iw, ih), holder.cameraIcon, activity.icon, iw, ih, null, 0);
	    holder.cameraIcon.setOnClickListener(new OpenPostImageClickListener(this,goods));
	   }
	   else
	   {
	    if (goods.retweet == null)
	    {
	     // With neither a picture nor a retweet, both the retweet block and the picture view are
	     // hidden.
	     holder.rootLayout.setVisibility(View.GONE);
	     holder.cameraIcon.setVisibility(View.GONE);
	    }
	    else
	    {
	     holder.rootLayout.setVisibility(View.VISIBLE);
	     holder.cameraIcon.setVisibility(View.GONE);
	     if (goods.retweet != null)
	     {
	      RetweetInfo info = goods.retweet;
	      if (!info.name.equals(""))
	      {
	       holder.subtitleText.setVisibility(View.VISIBLE);
	       holder.subtitleText.setText(info.name);
	      }
	      else
	       holder.subtitleText.setVisibility(View.GONE);
	      if (!info.content.equals(""))
	      {
	       holder.dateText.setVisibility(View.VISIBLE);
	       holder.dateText.setText(info.content);
	      }
	      else
	       holder.dateText.setVisibility(View.GONE);
	      if (!info.pictureUrl.equals(""))
	      {
	       holder.thumbnail.setVisibility(View.VISIBLE);
	       int iw = DensityUtil.dipToPx(activity, 150);
		   int ih = iw;
		   activity.actionManager.loadImage(activity,ApiClient.buildImageUrl(activity, info.pictureUrl, iw, ih), holder.thumbnail, activity.icon, iw, ih, null, 0);
		   holder.thumbnail.setOnClickListener(new OpenRetweetImageClickListener(this,info));
	      }
		  else
		   holder.thumbnail.setVisibility(View.GONE);
		  // Comment and forward counts come from the retweet info and are set only on this branch,
		  // each after its localized label.
		  holder.statusText.setText(activity.getString(R.string.comment)+info.commentCount);
		  holder.detailText.setText(activity.getString(R.string.forward)+info.forwardCount);
	     }
	    }
	   }
	   if (!goods.createTime.equals(""))
	   {
	    holder.footerText.setVisibility(View.VISIBLE);
	    holder.footerText.setText(goods.createTime);
	   }
	   else
	    holder.footerText.setVisibility(View.GONE);
	   //处理点击事件
	   view.setOnTouchListener(new ItemPressTouchListener(this));
	   // Resetting the background clears a press color that a recycled row may still carry from
	   // ItemPressTouchListener.
	   view.setBackgroundColor(view.getResources().getColor(R.color.listcolor1));
	   view.setClickable(true);
	   // Listeners are created again on every bind, so a reused row always opens the post it now
	   // shows.
	   view.setOnClickListener(new OpenPostClickListener(this,goods));
	  }
	  return view;
	 }
}
