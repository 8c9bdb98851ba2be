/*
 * Chrome client for the embedded web view that answers page file inputs by launching the system
 * content picker, and shows JavaScript alerts as native dialogs. Each picker overload stores the
 * page's upload callback on the InnerWebView before it starts the chooser with request code 1, so
 * the activity's result handling can find the callback there. The two overloads that take an
 * accept type always ask for images and ignore the accept type and capture arguments. The
 * one-argument form allows any file type and does nothing while an earlier callback is still
 * stored.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.peldevik.client2791147.MyWebChromeClient;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.InnerWebView;

public final class FileChooserChromeClient2 extends MyWebChromeClient
{
  private InnerWebView webView;

  public FileChooserChromeClient2(InnerWebView innerWebView, WebChromeClient chromeClient)
  {
    super(chromeClient);
    this.webView = innerWebView;
  }

  @Override
  @TargetApi(7)
  public final void openFileChooser(ValueCallback uploadMessage, String acceptType, String capture)
  {
    // The callback is stored before launching because the picked file comes back later through the
    // activity's result, not through this method.
    this.webView.mUploadMessage = uploadMessage;
    Intent intent = new Intent("android.intent.action.GET_CONTENT");
    intent.addCategory("android.intent.category.OPENABLE");
    intent.setType("image/*");
    this.webView.context.startActivityForResult(Intent.createChooser(intent, this.webView.context.getString(R.string.messagestring12)), 1);
  }

  @Override
  @TargetApi(7)
  public final void openFileChooser(ValueCallback uploadMessage, String acceptType)
  {
    this.webView.mUploadMessage = uploadMessage;
    Intent intent = new Intent("android.intent.action.GET_CONTENT");
    intent.addCategory("android.intent.category.OPENABLE");
    intent.setType("image/*");
    this.webView.context.startActivityForResult(Intent.createChooser(intent, this.webView.context.getString(R.string.messagestring12)), 1);
  }

  @Override
  public final void openFileChooser(ValueCallback uploadMessage)
  {
    // Unlike the other overloads, this one skips the request when a callback is already stored, so
    // a second request made before the first is handled starts no chooser.
    if (this.webView.mUploadMessage == null)
    {
      this.webView.mUploadMessage = uploadMessage;
      Intent intent = new Intent("android.intent.action.GET_CONTENT");
      intent.addCategory("android.intent.category.OPENABLE");
      intent.setType("*/*");
      this.webView.context.startActivityForResult(Intent.createChooser(intent, this.webView.context.getString(R.string.selectfile)), 1);
    }
  }

  @Override
  public final boolean onJsAlert(WebView view, String url, String message, JsResult result)
  {
    // The dialog has only a close button, and that button's listener does nothing, so clicking it
    // just closes the dialog.
    AlertDialog.Builder builder = new AlertDialog.Builder(this.webView.context).setTitle(R.string.prompt).setMessage(message).setNegativeButton(R.string.close, new NoOpClickListener2(this));
    builder.setCancelable(true);
    builder.create();
    builder.show();
    // The JavaScript result is cancelled right away rather than when the dialog closes, so the
    // page goes on without waiting; returning true tells the web view that the alert was handled
    // here.
    result.cancel();
    return true;
  }
}
