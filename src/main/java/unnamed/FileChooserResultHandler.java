/*
 * Delivers the result of the file chooser started with request code 1 to the InnerWebView's stored
 * upload callback, then clears the callback.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.app.Activity;

import org.peldevik.client2791147.view.InnerWebView;

public final class FileChooserResultHandler implements ActivityResultListener {
    private InnerWebView view;

    public FileChooserResultHandler(InnerWebView view) {
        this.view = view;
    }

    @Override
    @TargetApi(7)
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or empty result still calls the callback, with a null Uri, so the page is
        // always answered.
        if(requestCode == 1 && this.view.mUploadMessage != null) {
            Uri uri = null;
            if(data != null && resultCode == Activity.RESULT_OK) {
                uri = data.getData();
            }

            this.view.mUploadMessage.onReceiveValue(uri);
            this.view.mUploadMessage = null;
        }

    }
}
