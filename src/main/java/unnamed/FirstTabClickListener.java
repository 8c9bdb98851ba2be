/*
 * Switches the detail page to tab 1 on click; SecondTabClickListener does the same for tab 2.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class FirstTabClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;
	
	public FirstTabClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		this.view.setTab(1);
	}
}
