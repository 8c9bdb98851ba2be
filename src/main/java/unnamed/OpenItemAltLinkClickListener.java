/*
 * Opens the follow-button info's url through Navigator in the binder's activity when tapped.
 */
package unnamed;

import android.view.View;

final class OpenItemAltLinkClickListener implements View.OnClickListener {

	private DetailBinder adapter;
	private FollowButtonInfo item;
	
	OpenItemAltLinkClickListener(DetailBinder adt, FollowButtonInfo it) {
		super();
		adapter = adt;
		item = it;
	}

	public final void onClick(View v) {
		Navigator.navigate(adapter.activity, item.url, null);
	}
}
