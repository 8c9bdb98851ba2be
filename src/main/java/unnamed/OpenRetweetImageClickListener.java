/*
 * Shows a retweet's picture in ImageViewDialogActivity, which is started from the adapter's
 * activity with the retweet's pictureUrl under the "SourceID" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.ImageViewDialogActivity;

final class OpenRetweetImageClickListener implements View.OnClickListener {

	private PersonDetailAdapter adapter;
	private RetweetInfo retweet;
	
	OpenRetweetImageClickListener(PersonDetailAdapter adapter, RetweetInfo retweet) {
		super();
		this.adapter = adapter;
		this.retweet = retweet;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(adapter.activity,ImageViewDialogActivity.class);
		intent.putExtra("SourceID", retweet.pictureUrl);
		adapter.activity.startActivity(intent);
	}
}
