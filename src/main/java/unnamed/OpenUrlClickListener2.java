/*
 * Confirm button of the download prompt: opens the captured download URL with an ACTION_VIEW
 * intent, started from the content view's context so the system picks an app that handles it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenUrlClickListener2 implements DialogInterface.OnClickListener {
    private ContentDownloadListener listener;
    private String url;

    OpenUrlClickListener2(ContentDownloadListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(this.url));
        this.listener.view.context.startActivity(intent);
    }
}
