/*
 * Tap handler that passes the follow-button info's url and the binder's activity to
 * Navigator.navigate.
 */
package unnamed;

import android.view.View;

final class OpenItemLinkClickListener implements View.OnClickListener {

	private DetailBinder adapter;
	private FollowButtonInfo item;
	
	OpenItemLinkClickListener(DetailBinder adt, FollowButtonInfo it) {
		super();
		adapter = adt;
		item = it;
	}

	public final void onClick(View v) {
		Navigator.navigate(adapter.activity, item.url, null);
	}
}
