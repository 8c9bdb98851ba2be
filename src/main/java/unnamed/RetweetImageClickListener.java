/*
 * Opens a retweet's picture in ImageViewDialogActivity with its URL under "SourceID".
 * FeedListAdapter attaches it only when a retweet with a non-empty picture URL exists.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.ImageViewDialogActivity;

final class RetweetImageClickListener implements android.view.View.OnClickListener {
	private FeedListAdapter adapter;
	private FeedItem item;

	RetweetImageClickListener(FeedListAdapter adapter, FeedItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ImageViewDialogActivity.class);
		intent.putExtra("SourceID", item.weibo.content.retweet.pictureUrl);
		adapter.activity.startActivity(intent);
	}
}
