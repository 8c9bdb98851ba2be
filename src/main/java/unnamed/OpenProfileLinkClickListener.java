/*
 * Navigates to the person's home link url through Navigator in the binder's activity when tapped;
 * homeLink must be non-null.
 */
package unnamed;

import android.view.View;

final class OpenProfileLinkClickListener implements View.OnClickListener {

	private DetailBinder adapter;
	private PersonInfo profile;
	
	OpenProfileLinkClickListener(DetailBinder adt, PersonInfo item) {
		super();
		adapter = adt;
		profile = item;
	}

	public final void onClick(View v) {
		Navigator.navigate(adapter.activity, profile.homeLink.url, null);
	}
}
