/*
 * Opens the post's detail page by passing its detailUrl and the adapter's activity to Navigator
 * when the row is tapped.
 */
package unnamed;

import android.view.View;

final class OpenPostClickListener implements View.OnClickListener {

	private PersonDetailAdapter adapter;
	private WeiboPost post;
	
	OpenPostClickListener(PersonDetailAdapter adapter, WeiboPost post) {
		super();
		this.adapter = adapter;
		this.post = post;
	}

	public final void onClick(View v) {
		Navigator.navigate(adapter.activity, post.detailUrl, null);
	}
}
