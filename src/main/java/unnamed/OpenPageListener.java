/*
 * On click, navigates to the shopAction of the page's loaded detail; the detail must already be
 * set, because getDetail(page).shopAction is read directly.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class OpenPageListener implements View.OnClickListener {
	private WeShopDetailPageView page;

	public OpenPageListener(WeShopDetailPageView page) {
		this.page = page;
	}

	public final void onClick(View view) {
		Navigator.navigate(WeShopDetailPageView.getActivity(this.page), WeShopDetailPageView.getDetail(this.page).shopAction, null);
	}
}
