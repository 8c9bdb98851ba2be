/*
 * Tap handler that navigates to the friend-list entry's url through Navigator, using the binder's
 * activity.
 */
package unnamed;

import android.view.View;

final class OpenMediaLinkClickListener implements View.OnClickListener {

	private DetailBinder adapter;
	private FriendListInfo media;
	
	OpenMediaLinkClickListener(DetailBinder adt, FriendListInfo m) {
		super();
		adapter = adt;
		media = m;
	}

	public final void onClick(View v) {
		Navigator.navigate(adapter.activity, media.url, null);
	}
}
