/*
 * Switches the detail page to tab 2 on click, mirroring FirstTabClickListener for tab 1.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class SecondTabClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	
	public SecondTabClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		this.view.setTab(2);
	}
}
