/*
 * Click handler on the finish screen that starts the main activity from that screen's activity,
 * with two intent flags set on the Intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.main;
import org.peldevik.client2791147.view.WeShopFinishView;

public final class BackToMainClickListener implements View.OnClickListener {

	private WeShopFinishView view;

	public BackToMainClickListener(
			final WeShopFinishView weshopfinishview) {
		super();
		view = weshopfinishview;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(
				WeShopFinishView.getActivity(view),
				main.class);
		// setFlags replaces any flags already on the Intent, and addFlags then ORs in the second
		// one, so both end up set.
		intent.setFlags(0x4000000);
		intent.addFlags(0x20000000);
		WeShopFinishView.getActivity(view).startActivity(
				intent);
	}
}
