package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import org.peldevik.client2791147.ImageViewerActivity;

/**
 * A {@link DialogInterface.OnClickListener} that loads the image viewer activity.
 */
public final class OpenImageViewerListener implements DialogInterface.OnClickListener {
    /**
     * The id of the image to display.
     */
    private String sourceId;

    /**
     * The parent activity.
     */
    private Activity parent;

    /**
     * Creates a new instance with the provided parent activity and the id of the image.
     * 
     * @param parent
     *            the parent activity
     * @param sourceId
     *            the id of the image to display
     */
    public OpenImageViewerListener(Activity parent, String sourceId) {
        this.parent = parent;
        this.sourceId = sourceId;
    }

    /**
     * Launches the image viewer.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(this.parent, ImageViewerActivity.class);
        i.putExtra("SourceID", sourceId);
        parent.startActivity(i);
    }
}
