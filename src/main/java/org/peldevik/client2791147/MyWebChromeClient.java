package org.peldevik.client2791147;

import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of the app's web views. Subclasses pick files for page file inputs through the
 * openFileChooser methods (one-argument: any file, the others: images); the file input of
 * current web views (onShowFileChooser) is routed to them. Other events go to the wrapped client.
 */
public class MyWebChromeClient extends WebChromeClient
{
	private WebChromeClient client;

	public MyWebChromeClient(WebChromeClient client)
	{
		this.client = client;
	}

	/** Without a chooser the page gets no file. */
	public void openFileChooser(ValueCallback callback)
	{
		callback.onReceiveValue(null);
	}

	public void openFileChooser(ValueCallback callback, String acceptType)
	{
		openFileChooser(callback);
	}

	public void openFileChooser(ValueCallback callback, String acceptType, String capture)
	{
		openFileChooser(callback, acceptType);
	}

	@Override
	public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params)
	{
		String[] types = params.getAcceptTypes();
		if (types.length > 0 && types[0].startsWith("image"))
		{
			openFileChooser(new SingleFileCallback(filePathCallback), types[0], "");
		}
		else
		{
			openFileChooser(new SingleFileCallback(filePathCallback));
		}
		return true;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result)
	{
		return client.onJsAlert(view, url, message, result);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		client.onProgressChanged(view, newProgress);
	}

	/** Passes the one picked file on as the list the web view asked for. */
	private static final class SingleFileCallback implements ValueCallback<Uri>
	{
		private ValueCallback<Uri[]> target;

		SingleFileCallback(ValueCallback<Uri[]> target)
		{
			this.target = target;
		}

		public final void onReceiveValue(Uri uri)
		{
			target.onReceiveValue(uri == null ? null : new Uri[] {uri});
		}
	}
}
