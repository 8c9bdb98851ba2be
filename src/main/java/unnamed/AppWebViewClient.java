/*
 * Drives the main WebView. It logs when a page starts and cancels any load that hits a certificate
 * error. When a page finishes, it swaps the splash views for the content views and starts
 * PageFinishTask. Each link is run through WeShopApi.parseUrl, and the resulting UrlResult decides
 * whether the link triggers a configured action, triggers an action group, or is loaded by the
 * WebView as usual.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.main;

public final class AppWebViewClient extends WebViewClient {
	private main activity;

	public AppWebViewClient(main themain){
		this.activity=themain;
	}
	@Override
	 public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
	{
	  ApiClient.logDebug("ZhuiDebug", "onPageStarted:" + paramString);
	 }

	@Override
	public final void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
	{
	  	// Every SSL error cancels the load, so the page is never shown.
	  	paramSslErrorHandler.cancel();
	}

	@Override
	public final void onPageFinished(WebView paramWebView, String paramString)
	{
	  	ApiClient.logDebug("ZhuiDebug", "onPageFinished");
	  	super.onPageFinished(paramWebView, paramString);
	  	// Network image loading is turned back on now that the page has finished.
	  	paramWebView.getSettings().setBlockNetworkImage(false);
	  	paramWebView.getSettings().setLoadsImagesAutomatically(true);
	  	paramWebView.setVisibility(View.VISIBLE);
	  	this.activity.findViewById(R.id.splash).setVisibility(View.GONE);
	  	this.activity.findViewById(R.id.logoview).setVisibility(View.GONE);
	  	this.activity.findViewById(R.id.footerList).setVisibility(View.VISIBLE);
	  	this.activity.findViewById(R.id.catall).setVisibility(View.VISIBLE);
	  	main.setContentShown(true);
	  	main.setLoadingContent(this.activity, false);
	  	// Writes the in-memory cookies to persistent storage.
	  	CookieSyncManager.getInstance().sync();
	  	new PageFinishTask(this.activity, paramString,0).execute();
	}



	@Override
	 public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
		 // True tells the WebView that the app has handled the URL and it must not load it; only
		 // the passThrough branch returns false.
		 boolean pass = true;
		 ApiClient.logDebug("ZhuiDebug", "shouldOverrideUrlLoading:" + paramString);
		 UrlResult ur = WeShopApi.parseUrl(this.activity, paramString);
		 if (ur.action == UrlAction.ACTION){
			 // Only an upper bound is checked. With 4 actions, id 3 dispatches actions.get(3) and
			 // id 4 is ignored. A non-numeric id throws NumberFormatException out of this method.
			 if (main.getConfig(this.activity).actions.size() > Integer.parseInt(ur.actionId)){
				 ActionItem ai = main.getConfig(this.activity).actions.get(Integer.parseInt(ur.actionId));
				 ActionDispatcher.dispatch(this.activity, ai, null);
			 }
		 } else if (ur.action == UrlAction.ACTIONGROUP){
			 int id = Integer.parseInt(ur.actionId);
			 boolean found = false;
			 // Every group with a matching id is dispatched, not just the first one.
			 for (int i = 0; i < main.getConfig(this.activity).groups.size();i++){
				 if (main.getConfig(this.activity).groups.get(i).id==id){
					 found = true;
					 // A group of two or more items opens its first item with an InnerItem built
					 // from the group, and a single item is dispatched alone. An empty group does
					 // nothing but still counts as found.
					 if (main.getConfig(this.activity).groups.get(i).items.size() > 1){
						 InnerItem ii = new InnerItem(true, main.getConfig(this.activity).groups.get(i),  null);
						 ActionDispatcher.dispatch(this.activity, main.getConfig(this.activity).groups.get(i).items.get(0), ii);
					 } else if (main.getConfig(this.activity).groups.get(i).items.size() == 1){
						 ActionDispatcher.dispatch(this.activity, main.getConfig(this.activity).groups.get(i).items.get(0), null);
					 }
				 }
			 }
			 if (!found)
			 {
				 // When no group matches, the id goes back to parseUrl as "actionitems:<id>", for
				 // example "actionitems:7", and the result is not used.
				 WeShopApi.parseUrl(this.activity, "actionitems:" + id);
			 }
		 } else if (ur.passThrough){
			 super.shouldOverrideUrlLoading(paramWebView, paramString);
			 pass=false;
		 }
		 return pass;
	}
}
