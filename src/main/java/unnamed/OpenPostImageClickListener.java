/*
 * Shows a post's picture in ImageViewDialogActivity, which is started from the adapter's activity
 * with the post's pictureUrl under the "SourceID" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.ImageViewDialogActivity;

final class OpenPostImageClickListener implements View.OnClickListener {

	private PersonDetailAdapter adapter;
	private WeiboPost post;
	
	OpenPostImageClickListener(PersonDetailAdapter adapterer, WeiboPost post) {
		super();
		this.adapter = adapterer;
		this.post = post;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(adapter.activity,ImageViewDialogActivity.class);
		intent.putExtra("SourceID", post.pictureUrl);
		adapter.activity.startActivity(intent);
	}
}
