/*
 * Adapts the comment view's list of Comment objects to rows, inflating one item layout per row and
 * keeping its child views in a holder stored as the row's tag. Each bind shows or hides every row
 * part from the comment's fields, and the view's mode decides whether the approval area or the
 * reply menu is visible. Rows change when the shared list changes and notifyDataSetChanged is
 * called.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.component.LayoutImageView;
import org.peldevik.client2791147.view.WeShopCommentListView;

public final class CommentAdapter extends AbstractListAdapter {
	/**
	 * commentView, activity and comments are read directly by the click listeners and posted
	 * runnables.
	 */
	final WeShopCommentListView commentView;
	BaseActivity activity;
	ArrayList comments;

	private int avatarSize;
	private LayoutInflater inflater;

	public CommentAdapter(WeShopCommentListView commentView, BaseActivity activity, ImageOptions options, ArrayList comments) {
		super(activity, options, comments);
		this.commentView = commentView;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.comments = comments;
		// Avatar edge length: 40 dp converted to pixels, used as both the requested image size and
		// the load size.
		this.avatarSize = DensityUtil.dipToPx(activity, 40.0F);
	}

	@Override
	public final int getCount() {
		return this.comments.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.comments.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Row ids are just positions, so they shift when an earlier comment is removed.
		return ((long)position);
	}

	@Override
	public final View getItemView(int position, View convertView, ViewGroup parent) {
		 Comment comment = ((Comment)this.comments.get(position));
		 // A null comment or a null avatar URL leaves the row unbound and returns convertView as
		 // given, which may be null.
		 if ((comment == null) || (comment.avatarUrl == null)) {
		 return convertView;
		 }

		 CommentItemHolder holder = null;
		 // A view without a holder tag is not reused but replaced by a newly inflated row.
		 if (convertView != null && convertView.getTag() != null) {
		 holder = ((CommentItemHolder)convertView.getTag());
		 }
		 else {
		  convertView = this.inflater.inflate(org.peldevik.client2791147.R.layout.shop_detailpage_comment_item, null);
		  holder = new CommentItemHolder(this.commentView);
		  holder.avatar = ((ImageView)convertView.findViewById(org.peldevik.client2791147.R.id.avatar));
		  holder.name = ((TextView)convertView.findViewById(org.peldevik.client2791147.R.id.name));
		  holder.badge = ((ImageView)convertView.findViewById(org.peldevik.client2791147.R.id.info));
		  // holder.time is bound to the view with id content and later shows comment.content;
		  // holder.content is bound to id date and shows comment.date.
		  holder.time = ((TextView)convertView.findViewById(org.peldevik.client2791147.R.id.content));
		  holder.content = ((TextView)convertView.findViewById(org.peldevik.client2791147.R.id.date));
		  holder.picture = ((ImageView)convertView.findViewById(org.peldevik.client2791147.R.id.menu));
		  // countText, on the btnDelete view, is the delete control; replyCountText and
		  // imageContainer hold the approval count and its tap area.
		  holder.countText = ((TextView)convertView.findViewById(org.peldevik.client2791147.R.id.btnDelete));
		  holder.pictures = ((LayoutImageView)convertView.findViewById(org.peldevik.client2791147.R.id.image_view));
		  holder.replyCountText = ((TextView)convertView.findViewById(org.peldevik.client2791147.R.id.approvalCount));
		  holder.imageContainer = ((LinearLayout)convertView.findViewById(org.peldevik.client2791147.R.id.approval));
		  convertView.setTag(holder);
		  }

		 // mode 222 shows the approval button instead of the reply menu
		 if (WeShopCommentListView.getParams(this.commentView).mode == 222) {
		 holder.imageContainer.setVisibility(View.VISIBLE);
		 holder.picture.setVisibility(View.GONE);
		 // The label is the approval string, a space and the count, such as "<approval> 3";
		 // ApproveSuccessRunnable rewrites it the same way.
		 holder.replyCountText.setText(this.activity.getResources().getString(org.peldevik.client2791147.R.string.approval) + " " + comment.approvalCount);
		 }
		 else {
		 holder.picture.setVisibility(View.VISIBLE);
		 holder.imageContainer.setVisibility(View.GONE);
		 }

		 // The picture strip is shown only when there is at least one picture; a null list hides
		 // it.
		 if (comment.pictures != null && comment.pictures.size() > 0) {
		 holder.pictures.setVisibility(View.VISIBLE);
		 holder.pictures.setImageResource(this.activity, comment.pictures);
		 }
		 else {
		 holder.pictures.setVisibility(View.GONE);
		 }

		 // avatarUrl is non-null here. An empty string hides the avatar; otherwise it is loaded as
		 // an avatarSize square with the activity icon as placeholder.
		 if (!comment.avatarUrl.equals("")) {
		 holder.avatar.setVisibility(View.VISIBLE);
		String imageUrl = ApiClient.buildImageUrl(this.activity, comment.avatarUrl, this.avatarSize, this.avatarSize);
		 this.activity.actionManager.loadImage(this.activity, imageUrl, holder.avatar, this.activity.icon, this.avatarSize, this.avatarSize, null, 0);
		 }
		 else {
		 holder.avatar.setVisibility(View.GONE);
		 }

		 // userName, content and date are called with equals, so each must be non-null for every
		 // comment that reaches this point; an empty value hides its view.
		 if (!comment.userName.equals("")) {
		 holder.name.setVisibility(View.VISIBLE);
		 holder.name.setText(comment.userName);
		 }
		 else {
		 holder.name.setVisibility(View.GONE);
		 }

		 // Badge 0 hides it, 1 shows the shoper icon, and any other value shows the buyer icon.
		 if (comment.badge != 0) {
		 holder.badge.setVisibility(View.VISIBLE);
		 if (comment.badge == 1) {
		 holder.badge.setImageResource(org.peldevik.client2791147.R.drawable.icon_shoper);
		 }
		 else {
		 holder.badge.setImageResource(org.peldevik.client2791147.R.drawable.icon_buyer);
		 }
		 }
		 else {
		 holder.badge.setVisibility(View.GONE);
		 }

		 if (!comment.content.equals("")) {
		 holder.time.setVisibility(View.VISIBLE);
		 holder.time.setText(comment.content);
		 }
		 else {
		 holder.time.setVisibility(View.GONE);
		 }

		 if (!comment.date.equals("")) {
		 holder.content.setVisibility(View.VISIBLE);
		 holder.content.setText(comment.date);
		 }
		 else {
		 holder.content.setVisibility(View.GONE);
		 }

		 // Only deletable comments get a visible delete control; its listener captures this bind's
		 // position.
		 if (comment.deletable) {
		 holder.countText.setVisibility(View.VISIBLE);
		 holder.countText.setOnClickListener(new DeleteClickListener(this, comment, position));
		 }
		 else {
		 holder.countText.setVisibility(View.GONE);
		 }

		 // New listeners are attached on each bind, so each one refers to the comment and position
		 // shown now; the approval listener also keeps the holder so it can update its label.
		 holder.picture.setOnClickListener(new ReplyClickListener(this, comment, position));
		 holder.imageContainer.setOnClickListener(new ApprovalClickListener(this, comment, holder));
		 holder.avatar.setOnClickListener(new UserProfileClickListener(this, comment));
		 return convertView;
	}
}
