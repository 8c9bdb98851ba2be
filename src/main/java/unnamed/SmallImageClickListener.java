/*
 * Opens a plain row's thumbnail in ImageViewerActivity with smallImageUrl as "SourceID". The weibo
 * picture listeners use the dialog activity instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.ImageViewerActivity;

final class SmallImageClickListener implements android.view.View.OnClickListener {
	private FeedListAdapter adapter;
	private FeedItem item;

	SmallImageClickListener(FeedListAdapter adapter, FeedItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.activity, ImageViewerActivity.class);
		intent.putExtra("SourceID", item.smallImageUrl);
		adapter.activity.startActivity(intent);
	}
}
