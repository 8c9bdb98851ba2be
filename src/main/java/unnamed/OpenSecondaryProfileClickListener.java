/*
 * Navigates to the person's blog link url through Navigator in the binder's activity when tapped;
 * blogLink must be non-null.
 */
package unnamed;

import android.view.View;

final class OpenSecondaryProfileClickListener implements View.OnClickListener {

	private DetailBinder adapter;
	private PersonInfo profile;

	OpenSecondaryProfileClickListener(DetailBinder adapter, PersonInfo profile) {
		super();
		this.adapter = adapter;
		this.profile = profile;
	}

	public final void onClick(View v) {
		Navigator.navigate(adapter.activity, profile.blogLink.url, null);
	}
}
