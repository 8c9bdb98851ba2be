/*
 * Attached to the user layout; a tap navigates to the first action of the shake result as stored
 * in the view when the tap happens.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.CShakeView;

final class ShakeUserClickListener implements View.OnClickListener {

	private ShakeViewUpdater parent;

	ShakeUserClickListener(ShakeViewUpdater parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View v) {
		Navigator.navigate(
				CShakeView.getActivity(this.parent.view),
				CShakeView.getShakeResult(this.parent.view).actions.get(0),
				null);
	}
}
