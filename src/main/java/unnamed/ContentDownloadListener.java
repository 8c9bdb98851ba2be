/*
 * Intercepts downloads started in the content web view and asks the user first. Confirming opens
 * the download URL in an outside app, and cancel takes no further step.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.ContentShowView;

public final class ContentDownloadListener implements DownloadListener {
    final ContentShowView view;

    public ContentDownloadListener(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The URL is captured in the positive-button listener, so each prompt opens the link it
        // was shown for.
        new AlertDialog.Builder(this.view.context).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt).setMessage(this.view.context.getString(R.string.warnstring3)).setPositiveButton(R.string.ensure, new OpenUrlClickListener2(this, url)).setNegativeButton(R.string.cancel, new DismissClickListener2(this)).show();
    }
}
