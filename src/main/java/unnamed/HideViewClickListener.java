/*
 * Click handler that hides the activity's tip layout; GONE also removes it from layout, so it
 * takes no space, unlike INVISIBLE.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import org.peldevik.client2791147.BaseActivity;

public final class HideViewClickListener implements OnClickListener {
	private BaseActivity activity;

	public HideViewClickListener(final BaseActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.tipLayout.setVisibility(View.GONE);
	}
}
