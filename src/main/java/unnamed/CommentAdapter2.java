/*
 * List adapter that binds a list of Comment objects to shop_detailpage_comment_item rows. Rows are
 * recycled through a DetailCommentHolder kept in the view tag. Each field of the comment shows or
 * hides its own view. Each bind attaches new delete, reply-menu and avatar listeners that point
 * back at this adapter and use its page field to reach the activity and handler.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.LayoutImageView;
import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class CommentAdapter2 extends BaseAdapter {
	final WeShopDetailPageView page;

	/**
	 * Raw list read by position; getView casts each element to Comment, so the list must hold only
	 * Comment objects or null.
	 */
	ArrayList comments;

	private LayoutInflater inflater;

	/**
	 * Avatar edge in pixels, converted once from 40dp in the constructor; it is used both for the
	 * image URL size and for the loaded bitmap size.
	 */
	private int avatarSize;

	public CommentAdapter2(WeShopDetailPageView page, ArrayList comments) {
		this.page = page;
		this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(this.page));
		this.comments = comments;
		this.avatarSize = DensityUtil.dipToPx(WeShopDetailPageView.getActivity(page), 40.0F);
	}

	public final int getCount() {
		return this.comments.size();
	}

	public final Object getItem(int i) {
		return this.comments.get(i);
	}

	/**
	 * The position is the id, so ids are not stable when the list changes.
	 */
	public final long getItemId(int i) {
		return (long) i;
	}

	public final View getView(int i, View view, ViewGroup parent) {
		final Comment comment = (Comment) this.comments.get(i);
		final int position = i;
		DetailCommentHolder holder;
		if (comment != null) {
			// A null convertView means no recycled row is available, so the layout is inflated and
			// its child views are looked up once and cached in the tag.
			if (view == null) {
				view = this.inflater.inflate(R.layout.shop_detailpage_comment_item, (ViewGroup) null);
				holder = new DetailCommentHolder(this);
				holder.avatar = (ImageView) view.findViewById(R.id.avatar);
				holder.name = (TextView) view.findViewById(R.id.name);
				holder.badge = (ImageView) view.findViewById(R.id.info);
				holder.content = (TextView) view.findViewById(R.id.content);
				holder.date = (TextView) view.findViewById(R.id.date);
				holder.menu = (ImageView) view.findViewById(R.id.menu);
				holder.deleteButton = (TextView) view.findViewById(R.id.btnDelete);
				holder.pictures = (LayoutImageView) view.findViewById(R.id.image_view);
				view.setTag(holder);
			} else {
				holder = (DetailCommentHolder) view.getTag();
			}

			// The pictures, avatar, name, badge, content, date and delete button are each set
			// visible or gone on every bind, because a recycled row still shows the state of the
			// comment it held before.
			if (comment.images == null || comment.images.size() <= 0) {
				holder.pictures.setVisibility(View.GONE);
			} else {
				holder.pictures.setVisibility(View.VISIBLE);
				holder.pictures.setImageResource(WeShopDetailPageView.getActivity(this.page), comment.images);
			}

			// equals is called on the field itself, so avatarUrl, userName, content and date must
			// be non-null; an empty string hides the matching view.
			if (!comment.avatarUrl.equals("")) {
				holder.avatar.setVisibility(View.VISIBLE);
				WeShopDetailPageView.getActivity(this.page).actionManager.loadImage(WeShopDetailPageView.getActivity(this.page), ApiClient.buildImageUrl(WeShopDetailPageView.getActivity(this.page), comment.avatarUrl, avatarSize, avatarSize), holder.avatar, WeShopDetailPageView.getActivity(this.page).icon, avatarSize, avatarSize, null, 0);
			} else {
				holder.avatar.setVisibility(View.GONE);
			}

			if (!comment.userName.equals("")) {
				holder.name.setVisibility(View.VISIBLE);
				holder.name.setText(comment.userName);
			} else {
				holder.name.setVisibility(View.GONE);
			}

			// Role 0 hides the badge, role 1 shows icon_shoper and any other value shows
			// icon_buyer.
			if (comment.role != 0) {
				holder.badge.setVisibility(View.VISIBLE);
				if (comment.role == 1) {
					holder.badge.setImageResource(R.drawable.icon_shoper);
				} else {
					holder.badge.setImageResource(R.drawable.icon_buyer);
				}
			} else {
				holder.badge.setVisibility(View.GONE);
			}

			if (!comment.content.equals("")) {
				holder.content.setVisibility(View.VISIBLE);
				holder.content.setText(comment.content);
			} else {
				holder.content.setVisibility(View.GONE);
			}

			if (!comment.date.equals("")) {
				holder.date.setVisibility(View.VISIBLE);
				holder.date.setText(comment.date);
			} else {
				holder.date.setVisibility(View.GONE);
			}

			if (comment.deletable) {
				holder.deleteButton.setVisibility(View.VISIBLE);
			} else {
				holder.deleteButton.setVisibility(View.GONE);
			}

			// The listeners are replaced on every bind so that a recycled row acts on its current
			// comment and position, not on the ones it was first created for.
			holder.deleteButton.setOnClickListener(new CommentDeleteListener(this, comment, position));
			holder.menu.setOnClickListener(new DetailReplyClickListener(this, comment, position));
			holder.avatar.setOnClickListener(new DetailUserProfileClickListener(this, comment));
		}

		// When the comment at this position is null, the view is returned without binding.
		return view;
	}
}
