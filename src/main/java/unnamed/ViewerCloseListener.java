/*
 * Click handler in the image viewer that closes the viewer activity, returning to whichever screen
 * started it.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import org.peldevik.client2791147.ImageViewerActivity;

public final class ViewerCloseListener implements OnClickListener {
	private ImageViewerActivity activity;
	
	public ViewerCloseListener(final ImageViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.finish();
	}

}
