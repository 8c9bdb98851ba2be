/*
 * Click handler in the image preview dialog that opens the full image viewer for the same source
 * ID and then closes the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import org.peldevik.client2791147.ImageViewDialogActivity;
import org.peldevik.client2791147.ImageViewerActivity;

public final class ImageDialogClickListener implements OnClickListener {
	private ImageViewDialogActivity activity;
	
	public ImageDialogClickListener(final ImageViewDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(activity,ImageViewerActivity.class);
		intent.putExtra("SourceID",ImageViewDialogActivity.getSourceId(activity));
		activity.startActivity(intent);
		// Finishing after starting the viewer means that going back from the viewer skips the
		// dialog.
		activity.finish();
	}

}
