package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * A {@link DialogInterface.OnClickListener} that opens a url with a view intent.
 */
public final class OpenUrlListener implements DialogInterface.OnClickListener {

    /**
     * The url to open.
     */
    private String url;

    /**
     * The parent activity.
     */
    private Activity parent;

    /**
     * Creates a new instance with the provided url and the parent activity.
     * 
     * @param newUrl
     *            the url to open
     * @param newParent
     *            the parent activity
     */
    public OpenUrlListener(String newUrl, Activity newParent) {
        this.url = newUrl;
        this.parent = newParent;
    }

    /**
     * Opens the desired url.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        parent.startActivity(i);
    }
}
