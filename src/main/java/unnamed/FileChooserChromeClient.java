/*
 * Chrome client that answers the WebView's file-upload and JavaScript alert requests with native
 * Android UI, built on MyWebChromeClient around the given normal client. Each file-chooser
 * overload stores the WebView's ValueCallback on the main activity and launches a GET_CONTENT
 * chooser with request code 3. The activity's result handling for that code is what hands the
 * chosen file back through the stored callback. Alerts appear as a dialog that can't be dismissed
 * by back or outside touch, with a single close button.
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
import org.peldevik.client2791147.main;

public final class FileChooserChromeClient extends MyWebChromeClient
{
  private main activity;

  public FileChooserChromeClient(main activity, WebChromeClient normalChromeClient)
  {
    super(normalChromeClient);
    this.activity = activity;
  }

  /**
   * Three-argument form: records the callback, then asks for any openable image through a system
   * chooser whose title comes from resources.
   */
  @Override
  public final void openFileChooser(ValueCallback paramValueCallback, String paramString1, String paramString2)
  {
    main.setUploadCallback(activity, paramValueCallback);
    Intent localIntent1 = new Intent("android.intent.action.GET_CONTENT");
    localIntent1.addCategory("android.intent.category.OPENABLE");
    localIntent1.setType("image/*");
    Intent localIntent2 = Intent.createChooser(localIntent1, activity.getString(R.string.messagestring12));
    activity.startActivityForResult(localIntent2, 3);
  }

  /**
   * Two-argument form, making the same image-only request as the three-argument overload.
   */
  public final void openFileChooser(ValueCallback paramValueCallback, String paramString)
  {
    main.setUploadCallback(activity, paramValueCallback);
    Intent localIntent1 = new Intent("android.intent.action.GET_CONTENT");
    localIntent1.addCategory("android.intent.category.OPENABLE");
    localIntent1.setType("image/*");
    Intent localIntent2 = Intent.createChooser(localIntent1, activity.getString(R.string.messagestring12));
    activity.startActivityForResult(localIntent2, 3);
  }

  /**
   * One-argument form: unlike the others, it starts a chooser only when no callback is already
   * stored, and it accepts any MIME type.
   */
  public final void openFileChooser(ValueCallback paramValueCallback)
  {
	if (main.getUploadCallback(activity) == null)
	{
		main.setUploadCallback(activity, paramValueCallback);
		Intent localIntent = new Intent("android.intent.action.GET_CONTENT");
		localIntent.addCategory("android.intent.category.OPENABLE");
		localIntent.setType("*/*");
		activity.startActivityForResult(Intent.createChooser(localIntent, activity.getString(R.string.selectfile)), 3);
	}
  }
  
  public final boolean onJsAlert(WebView paramWebView, String paramString1, String paramString2, JsResult paramJsResult)
  {
	  AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.prompt).setMessage(paramString2).setNegativeButton(R.string.close, new NoOpDialogClickListener(this));
      builder.setCancelable(false);
      builder.create();
      builder.show();
      // The JsResult is cancelled at once, before the user closes the dialog, so the page's alert
      // call returns immediately. Returning true tells the WebView that this client handled the
      // alert.
      paramJsResult.cancel();
	  return true;
  }
}
