/*
 * Handles page events for the HTML-mode WebView. It cancels loads with SSL errors and shows load
 * errors as a toast. It records visited URLs in the activity's history stack, updates the title,
 * and reports each finished page. It also decides per URL, through ApiClient.parseUrl, whether the
 * WebView loads a navigation itself.
 */
package unnamed;

import android.net.http.SslError;
import android.text.Html;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.peldevik.client2791147.R;

final class HtmlWebViewClient extends WebViewClient 
{
	final HtmlModeInitializer parent;
	
	HtmlWebViewClient(HtmlModeInitializer parent) 
	{
		this.parent = parent;
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
	{
		handler.cancel();
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) 
	{
		// Posting through the backButton view queues the toast on the UI thread.
		parent.host.activity.backButton.post(new WebErrorToast(this, description));
	}

	@Override
	public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) 
	{
		// server jump pages are not recorded in the history
		if (!(url.indexOf("Jump.aspx?") >= 0 && url.startsWith(ServerConfig.getBaseUrl(view.getContext(), ""))))
			parent.host.activity.history.push(new HistoryEntry(url, false, true));
	}

	@Override
	public final void onPageFinished(WebView view, String url)  
	{
		// Undoes the image blocking that was set before loading.
		view.getSettings().setBlockNetworkImage(false);
		// With fixedTitle set, the activity title and pageTitle keep their values. Otherwise a
		// null page title falls back to app_name for the title, while pageTitle is still set to
		// null.
		if (!parent.host.activity.params.fixedTitle)
		{
			if (view.getTitle() != null)
				parent.host.activity.setTitle(Html.fromHtml(view.getTitle()));
			else parent.host.activity.setTitle(R.string.app_name);
			parent.host.activity.pageTitle = view.getTitle();
		}
		CookieSyncManager.getInstance().sync();
		
		// Every finished page starts a PageReportTask for its URL.
		new PageReportTask(parent.host.activity, url, 0).execute();
		
		super.onPageFinished(view, url);  
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) 
	{
		// Returning true keeps the WebView from loading the URL. Only URLs that parseUrl marks as
		// handled return false and load in the WebView.
		boolean override = true;
		UrlAction action = ApiClient.parseUrl(parent.host.activity, url);
		if (action.handled)
		{
			super.shouldOverrideUrlLoading(view, url);  
			override = false;
		}
		else if (action.type == ActionType.ACTIONGROUP)
		{
			// An action group's value must be an integer string, otherwise parseInt throws. The
			// group's items are then requested as an "actionitems:" URL; for example, value "12"
			// becomes "actionitems:12".
			int id = Integer.parseInt(action.value);
			ApiClient.parseUrl(parent.host.activity, "actionitems:" + id);
		}
		return override;
	}
}
