/*
 * Shows a WebView load error as a long toast. The text is the wrong string, then ": ", then the
 * error description passed in by HtmlWebViewClient.
 */
package unnamed;

import android.widget.Toast;

import org.peldevik.client2791147.R;

final class WebErrorToast implements Runnable 
{
	private HtmlWebViewClient parent;
	private String message;
	
	WebErrorToast(HtmlWebViewClient parent, String message)
	{
		this.parent = parent;
		this.message = message;
	}
	
	@Override
	public final void run()
	{
		Toast.makeText(parent.parent.host.activity, 
				parent.parent.host.activity.getString(R.string.wrong) + ": " + message, 
				Toast.LENGTH_LONG).show();
	}
}
