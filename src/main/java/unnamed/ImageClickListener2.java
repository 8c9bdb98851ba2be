/*
 * Opens a weibo post's own picture in ImageViewDialogActivity with its URL under "SourceID".
 * FeedListAdapter attaches it only when the post has no retweet and a non-empty picture URL.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.ImageViewDialogActivity;

final class ImageClickListener2 implements android.view.View.OnClickListener {
	private FeedListAdapter adapter;
	private FeedItem item;

	ImageClickListener2(FeedListAdapter adapter, FeedItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ImageViewDialogActivity.class);
		intent.putExtra("SourceID", item.weibo.content.pictureUrl);
		adapter.activity.startActivity(intent);
	}
}
