/*
 * When the embedded web view starts a download, this shows a confirmation dialog instead of
 * downloading. Confirming hands the URL to OpenUrlClickListener3, which opens it with a view
 * intent; cancel does nothing more.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.InnerWebView;

public final class DownloadStartListener
  implements DownloadListener
{
  /**
   * Kept so the button handlers can reach the web view's activity context.
   */
  final InnerWebView webView;

  public DownloadStartListener(InnerWebView innerWebView)
  {
    this.webView = innerWebView;
  }

  @Override
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
  {
    // The user agent, content disposition, MIME type and length are ignored; only the URL reaches
    // the dialog.
    AlertDialog.Builder builder = new AlertDialog.Builder(this.webView.context).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt).setMessage(R.string.warnstring3).setPositiveButton(R.string.ensure, new OpenUrlClickListener3(this, url));
    builder.setNegativeButton(R.string.cancel, new CancelDownloadListener(this)).show();
  }
}
