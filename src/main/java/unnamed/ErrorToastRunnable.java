/*
 * Shows a long toast made of the localized error prefix, a colon and the web view's error
 * description, using the content view's context.
 */
package unnamed;

import android.widget.Toast;

import org.peldevik.client2791147.R;

final class ErrorToastRunnable implements Runnable {
    private String message;
    private ContentWebViewClient client;

    ErrorToastRunnable(ContentWebViewClient client, String message) {
        this.client = client;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(this.client.view.context, this.client.view.context.getString(R.string.wrong) + ": " + this.message, Toast.LENGTH_LONG).show();
    }
}
