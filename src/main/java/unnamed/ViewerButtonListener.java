/*
 * Click handler in the image viewer; each press calls toggle on the activity's controls and does
 * nothing else.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import org.peldevik.client2791147.ImageViewerActivity;

public final class ViewerButtonListener implements OnClickListener {
	private ImageViewerActivity activity;
	
	public ViewerButtonListener(final ImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.controls.toggle();
	}
}
