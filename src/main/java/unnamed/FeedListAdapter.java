/*
 * Builds each row of the full feed list. Weibo posts of type 2 use a recycled holder layout with
 * author, time, text, counts, avatar, and either a retweet block or their own picture. Every other
 * item is inflated fresh as a plain row with icon, thumbnail, title, summary, date and an action
 * button. Image URLs are built by ApiClient and loaded through the activity's action manager. The
 * listeners each row receives hold this adapter and read the activity and list view from its
 * package-visible fields.
 */
package unnamed;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.MyGridImageView;
import org.peldevik.client2791147.view.CListFullView;

public final class FeedListAdapter extends AbstractListAdapter {

	/**
	 * Owning list view; listeners reach its items, fetch task and loading state through it.
	 */
	final CListFullView listView;
	/**
	 * Backing rows, the same list given to the superclass; getCount and getItemView index into it
	 * by position.
	 */
	ArrayList items;
	/**
	 * Used for inflating, strings and image loading, and by listeners to navigate and start
	 * activities.
	 */
	BaseActivity activity;
	private LayoutInflater inflater;
	
	FeedListAdapter(CListFullView listView, BaseActivity activity, ImageOptions options, ArrayList data) {
		super(activity, options, data);
		this.listView = listView;
		this.items = data;
		this.activity = activity;
		inflater = (LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position, so ids shift when a row is removed.
		return position;
	}

	/**
	 * Only the weibo branch reuses convertView; plain rows always get a new view. A null item
	 * returns convertView unchanged, which may be null.
	 */
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		View iview = convertView;
		FeedItem item = (FeedItem)this.items.get(position);
		if (item == null) {
			return iview;
		}
		boolean isCustom = false;
		// Only weibo type 2 has a custom layout; other non-zero types leave isCustom false and
		// fall through to the plain row.
		if (item.weibo != null && item.weibo.type != 0) {
			switch (item.weibo.type) {
				case 2:
				{
					ListItemHolder2 holder = null;
					// A recycled view is reused only if its tag is a ListItemHolder2. Plain rows
					// never set a tag, so their views force a fresh inflate here.
					if (iview == null || iview.getTag() == null || iview.getTag() instanceof ListItemHolder2 == false) {
						holder = new ListItemHolder2(this);
						iview = inflater.inflate(R.layout.listitemfull_weibo, null);
						holder.iconView = (ImageView)iview.findViewById(R.id.Avatar);
						holder.badgeView = (ImageView)iview.findViewById(R.id.Picture);
						holder.titleView = (TextView)iview.findViewById(R.id.Name);
						holder.subtitleView = (TextView)iview.findViewById(R.id.CreateTime);
						holder.dateView = (TextView)iview.findViewById(R.id.Content);
						holder.countView = (TextView)iview.findViewById(R.id.CommentNumber);
						holder.actionTextView = (TextView)iview.findViewById(R.id.ForwardNumber);
						holder.actionLayout = (RelativeLayout)iview.findViewById(R.id.reTweet);
						holder.summaryView = (TextView)iview.findViewById(R.id.reTweetName);
						holder.loadingView = (TextView)iview.findViewById(R.id.reTweetContent);
						holder.extraIcon = (ImageView)iview.findViewById(R.id.reTweetPicture);
						iview.setTag(holder);
					} else {
						holder = (ListItemHolder2)iview.getTag();
					}
					// Each optional text is hidden when empty so a recycled view never shows the
					// previous post's value.
					if (!item.weibo.content.userName.equals("")) {
						holder.titleView.setVisibility(View.VISIBLE);
						holder.titleView.setText(Html.fromHtml(item.weibo.content.userName));
					} else
						holder.titleView.setVisibility(View.GONE);
					if (!item.weibo.content.createTime.equals("")) {
						holder.subtitleView.setVisibility(View.VISIBLE);
						holder.subtitleView.setText(Html.fromHtml(item.weibo.content.createTime));
					} else
						holder.subtitleView.setVisibility(View.GONE);
					if (!item.weibo.content.text.equals("")) {
						holder.dateView.setVisibility(View.VISIBLE);
						holder.dateView.setText(Html.fromHtml(item.weibo.content.text));
					} else
						holder.dateView.setVisibility(View.GONE);
					
					// Counts are appended to localized labels, e.g. the comment label followed by
					// "5" for five comments.
					holder.countView.setText(activity.getString(R.string.comment) + item.weibo.content.commentCount);
					holder.actionTextView.setText(activity.getString(R.string.forward) + item.weibo.content.forwardCount);
					
					if (!item.weibo.content.avatarUrl.equals("")) {
						holder.iconView.setVisibility(View.VISIBLE);
						// The dipToPx result for 32 is used as both requested width and height of
						// the avatar.
						int avatarSize = DensityUtil.dipToPx(activity, 32.0F);
						String url = ApiClient.buildImageUrl(activity, item.weibo.content.avatarUrl, avatarSize, avatarSize);
						activity.actionManager.loadImage(activity, url, 
	    						holder.iconView, activity.icon32, avatarSize, avatarSize, null, 0);
					} else
						holder.iconView.setVisibility(View.GONE);
					
					// A retweet replaces the post's own picture: badgeView is hidden and the
					// retweet block shows "@name:" and its text. For userName "abc" the line reads
					// "@abc:".
					if (item.weibo.content.retweet != null) {
						holder.actionLayout.setVisibility(View.VISIBLE);
						
						holder.badgeView.setVisibility(View.GONE);
						holder.summaryView.setText("@" + item.weibo.content.retweet.userName + ":");
						holder.loadingView.setText(item.weibo.content.retweet.text);
						
						if (!item.weibo.content.retweet.pictureUrl.equals("")) {
							holder.extraIcon.setVisibility(View.VISIBLE);
							// Pictures are requested with the dipToPx result for 150 as width and
							// 0 as height.
							int imageSize = DensityUtil.dipToPx(activity, 150.0F);
							String url = ApiClient.buildImageUrl(activity, item.weibo.content.retweet.pictureUrl, imageSize, 0);
		    				activity.actionManager.loadImage(activity, url, 
		    						holder.extraIcon, activity.icon, imageSize, 0, null, 0);
		    				holder.extraIcon.setClickable(true);
		    				// The retweet picture opens through RetweetImageClickListener; the
		    				// post's own picture below uses ImageClickListener2.
		    				holder.extraIcon.setOnClickListener(new RetweetImageClickListener(this, item));
						}
						else
							holder.extraIcon.setVisibility(View.GONE);
					} else {
						holder.actionLayout.setVisibility(View.GONE);
						
						if (!item.weibo.content.pictureUrl.equals("")) {
							holder.badgeView.setVisibility(View.VISIBLE);
							int imageSize = DensityUtil.dipToPx(activity, 150.0F);
							String url = ApiClient.buildImageUrl(activity, item.weibo.content.pictureUrl, imageSize, 0);
		    				activity.actionManager.loadImage(activity, url, 
		    						holder.badgeView, activity.icon, imageSize, 0, null, 0);
		    				holder.badgeView.setClickable(true);
		    				holder.badgeView.setOnClickListener(new ImageClickListener2(this, item));
						}
						else
							holder.badgeView.setVisibility(View.GONE);
					}
					
					isCustom = true;
					break;
				}
			}
			// Custom rows get a fixed listcolor1 background and PressHighlightTouchListener
			// instead of alternating stripes.
			if (isCustom) {
				iview.setOnTouchListener(new PressHighlightTouchListener(this));
				iview.setBackgroundColor(iview.getResources().getColor(R.color.listcolor1));
			}
		}
		if (!isCustom) {
			ApiClient.logDebug("微博列表 view new");
			iview = inflater.inflate(R.layout.listitemfull, null);
			// The loading indicator stays hidden until RetryClickListener3 shows it.
			iview.findViewById(R.id.loading).setVisibility(View.GONE);
			iview.findViewById(R.id.listicon).setVisibility(View.VISIBLE);
			if (!item.iconUrl.equals("")) {
				ImageView imageView = (ImageView)iview.findViewById(R.id.listicon);
				// -2 is WRAP_CONTENT, so the icon takes the size of the image loaded with 0 by 0
				// requested.
				imageView.getLayoutParams().width = -2;
				imageView.getLayoutParams().height = -2;
				String url = ApiClient.buildImageUrl(activity, item.iconUrl, 0, 0);
				activity.actionManager.loadImage(activity, url, 
						imageView, activity.icon, 0, 0, null, 0);
			}
	
			if (!item.smallImageUrl.equals("")) {
				MyGridImageView imageView = (MyGridImageView)iview.findViewById(R.id.imgsmall);
				imageView.setVisibility(View.VISIBLE);
				// The thumbnail size is a fixed 90 by 90, not converted with dipToPx.
				String url = ApiClient.buildImageUrl(activity, item.smallImageUrl, 90, 90);
				activity.actionManager.loadImage(activity, url, 
						imageView, activity.icon, 90, 90, null, 0);
				imageView.setClickable(true);
				imageView.setOnClickListener(new SmallImageClickListener(this, item));
			} else
				iview.findViewById(R.id.imgsmall).setVisibility(View.GONE);
			
			TextView titleView = (TextView)iview.findViewById(R.id.title);
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(Html.fromHtml(item.title));
			// Summary and date are hidden when null or empty; the title is always shown.
			if (item.summary != null && !item.summary.equals("")) {
				TextView summaryView = (TextView)iview.findViewById(R.id.summary);
				summaryView.setText(Html.fromHtml(item.summary));
				summaryView.setVisibility(View.VISIBLE);
			} else
				iview.findViewById(R.id.summary).setVisibility(View.GONE);
			if (item.date != null && !item.date.equals("")) {
				TextView dateView = (TextView)iview.findViewById(R.id.adddate);
				dateView.setText(Html.fromHtml(item.date));
				dateView.setVisibility(View.VISIBLE);
			} else
				iview.findViewById(R.id.adddate).setVisibility(View.GONE);
			// Counts non-label actions. More than two shows a generic button that opens the full
			// action list; exactly one shows that action's label and runs it directly; zero or two
			// hide the button. For three non-label actions the button opens the list; for two it
			// is hidden.
			int actionCount = 0;
			for (int i = 0; i < item.actions.size(); i++) {
				if (item.actions.get(i).isLabel)
					continue;
				actionCount++;
			}
			Button button = (Button)iview.findViewById(R.id.actionbtn);
			if (actionCount > 2) {
				button.setVisibility(View.VISIBLE);
				button.setOnClickListener(new ActionButtonClickListener(this, item));
			} else if (actionCount == 1) {
				for (int i = 0; i < item.actions.size(); i++) {
					if (item.actions.get(i).isLabel)
						continue;
					button.setVisibility(View.VISIBLE);
					button.setText(item.actions.get(i).label);
					ActionItem actionItem = item.actions.get(i);
					button.setOnClickListener(new ActionItemClickListener(this, actionItem, item));
					break;
				}
			} else
				button.setVisibility(View.GONE);
			
			// The touch listener gets the position so it can restore the same stripe color this
			// row gets next.
			iview.setOnTouchListener(new AlternatingRowTouchListener(this, position));
			
			if (position % 2 == 1)
				iview.setBackgroundColor(iview.getResources().getColor(R.color.listcolor1));
			else
				iview.setBackgroundColor(iview.getResources().getColor(R.color.listcolor2));
		}
		// While the list view is not loading, a PromotedFeedItem row shows only its title on a
		// blank icon and starts a fetch when tapped. While loading, it keeps the view built above
		// and gets no click listener here.
		if (item instanceof PromotedFeedItem) {
			if (CListFullView.isLoading(listView) == false) {
				ImageView imageView = (ImageView)iview.findViewById(R.id.listicon);
				imageView.setImageResource(R.drawable.transparent);
				TextView titleView = (TextView)iview.findViewById(R.id.title);
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(Html.fromHtml(item.title));
				iview.findViewById(R.id.summary).setVisibility(View.GONE);
				iview.setOnClickListener(new RetryClickListener3(this));
			}
		} else {
			// Every other row is clickable and opens its preferred action through
			// FeedItemClickListener.
			iview.setClickable(true);
			iview.setOnClickListener(new FeedItemClickListener(this, item));
		}
		return iview;
	}
}
