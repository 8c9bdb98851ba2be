/*
 * Click handler that returns to the main activity: CLEAR_TOP finishes the activities above an
 * existing main instance, and SINGLE_TOP delivers the intent to that instance instead of
 * recreating it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.main;
import org.peldevik.client2791147.view.CListView;

public final class ReturnToMainListener implements View.OnClickListener {
	private CListView listView;

	public ReturnToMainListener(CListView holder) {
		this.listView = holder;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(CListView.getActivity(listView), main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		CListView.getActivity(listView).startActivity(intent);
	}
}
