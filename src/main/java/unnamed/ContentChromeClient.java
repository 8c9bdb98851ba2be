/*
 * Chrome client for a ContentShowView that turns the web page's file-upload requests into a system
 * chooser and shows script alerts as native dialogs. Each openFileChooser overload stores the
 * page's ValueCallback in the view's mUploadMessage and starts a GET_CONTENT chooser with request
 * code 1. Whatever handles that activity result must pass the picked file to the stored callback.
 * Alerts are answered at once and only displayed.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.peldevik.client2791147.MyWebChromeClient;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.ContentShowView;

public final class ContentChromeClient extends MyWebChromeClient {
    private ContentShowView view;

    public ContentChromeClient(ContentShowView view, WebChromeClient client) {
        super(client);
        this.view = view;
    }

    public final void openFileChooser(ValueCallback callback, String acceptType, String capture) {
        this.view.mUploadMessage = callback;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        this.view.context.startActivityForResult(Intent.createChooser(intent, this.view.context.getString(R.string.messagestring12)), 1);
    }

    public final void openFileChooser(ValueCallback callback, String acceptType) {
        this.view.mUploadMessage = callback;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        this.view.context.startActivityForResult(Intent.createChooser(intent, this.view.context.getString(R.string.messagestring12)), 1);
    }

    /**
     * Unlike the two overloads above, this one accepts any file type and does nothing while an
     * earlier callback is still stored.
     */
    public final void openFileChooser(ValueCallback callback) {
        if(this.view.mUploadMessage == null) {
            this.view.mUploadMessage = callback;
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("*/*");
            this.view.context.startActivityForResult(Intent.createChooser(intent, this.view.context.getString(R.string.selectfile)), 1);
        }

    }

    public final boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.view.context);
        builder.setTitle(R.string.prompt).setMessage(message).setNegativeButton(R.string.close, new EmptyClickListener(this));
        builder.setCancelable(false);
        builder.create();
        builder.show();
        // Cancelling at once lets the page's script continue without waiting for the dialog;
        // returning true stops the WebView from showing its own alert.
        result.cancel();
        return true;
    }
}
