/*
 * Sets up the HTML-mode screen of the activity held by the AdPopupRunnable host. It binds the
 * toolbar views, wires the navigation listeners, configures the content WebView and loads the
 * start URL. Every listener and client it creates receives this object and reaches the activity
 * through host.activity, including the webView field that this run assigns. The listeners read
 * webView only when invoked, so attaching them before the field is set works as long as they fire
 * after run completes.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.peldevik.client2791147.HtmlModeActivity;
import org.peldevik.client2791147.JavascriptInterface;
import org.peldevik.client2791147.R;

final class HtmlModeInitializer implements Runnable
{
	final AdPopupRunnable host;
	
	HtmlModeInitializer(AdPopupRunnable host)
	{
		this.host = host;
	}
	
	@Override
	public final void run() 
	{
		// lastUrl is cleared and url is taken from params, so the screen starts from the
		// configured address.
		host.activity.lastUrl = "";
		host.activity.url = host.activity.params.url;
		HtmlModeActivity.bindToolbar(host.activity, (LinearLayout) host.activity.findViewById(R.id.toolbar));
		HtmlModeActivity.bindBackButton(host.activity, (ImageView) host.activity.findViewById(R.id.back));
		HtmlModeActivity.bindForwardButton(host.activity, (ImageView) host.activity.findViewById(R.id.forward));
		HtmlModeActivity.bindMenuButton(host.activity, (ImageView) host.activity.findViewById(R.id.menu));
		HtmlModeActivity.bindRefreshButton(host.activity,  (ImageView) host.activity.findViewById(R.id.refresh));
		HtmlModeActivity.bindGoBackButton(host.activity,  (ImageView) host.activity.findViewById(R.id.goback));
		HtmlModeActivity.bindShareButton(host.activity,  (ImageView) host.activity.findViewById(R.id.share));
		// The goback button is hidden whichever branch below runs.
		HtmlModeActivity.getGoBackButton(host.activity).setVisibility(View.GONE);
		
		// showNavigation chooses between two setups. When set, the back, forward, reload and menu
		// controls and the drag view are wired. When not set, the menu, drag view and footer are
		// hidden instead.
		if (host.activity.params.showNavigation)
		{
			HtmlModeActivity.getBackButton(host.activity).setOnClickListener(new GoBackClickListener(this));
			HtmlModeActivity.getForwardButton(host.activity).setOnClickListener(new ForwardClickListener(this));
			HtmlModeActivity.getReloadButton(host.activity).setOnClickListener(new ReloadClickListener(this));
			HtmlModeActivity.getMenuButton(host.activity).setOnClickListener(new GoBackOrExitClickListener(this));
			HtmlModeActivity.getMenuButton(host.activity).setOnTouchListener(new HtmlBackTouchListener(this));
			HtmlModeActivity.getDragView(host.activity).setOnTouchListener(new HtmlDragTouchListener(this));
		}
		else
		{
			HtmlModeActivity.getMenuButton(host.activity).setVisibility(View.GONE);
			HtmlModeActivity.getDragView(host.activity).setVisibility(View.GONE);
			HtmlModeActivity.getFooter(host.activity).setVisibility(View.GONE);
		}
		
		// webView is assigned here, before the settings calls below, because every one of them
		// goes through this field.
		host.activity.webView = (WebView) host.activity.findViewById(R.id.contentwebview);		
		
		host.activity.webView.getSettings().setJavaScriptEnabled(true);	//启用javascript 
		
		// Form data and passwords are not saved, and zoom is disabled.
		host.activity.webView.getSettings().setSaveFormData(false);  
		host.activity.webView.getSettings().setSavePassword(false);
		host.activity.webView.getSettings().setSupportZoom(false); 
		host.activity.webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		
		host.activity.webView.requestFocus(View.FOCUS_DOWN);
		
		// Database and DOM storage let loaded pages keep local data.
		host.activity.webView.getSettings().setDatabaseEnabled(true);
		host.activity.webView.getSettings().setDomStorageEnabled(true);

		host.activity.webView.setWebChromeClient(new HtmlChromeClient(this, new WebChromeClient()));
		host.activity.webView.setOnTouchListener(new HtmlFocusTouchListener(this));
		host.activity.webView.setDownloadListener(new HtmlDownloadListener(this));
		host.activity.webView.getSettings().setSupportMultipleWindows(false);
		host.activity.webView.getSettings().setUseWideViewPort(true);
		host.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		host.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		
		// Below Android 4.2 a page reaches every public method of the bridge, getClass() too, and
		// through it any class of the app; from 4.2 on only its annotated methods.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			host.activity.webView.addJavascriptInterface(new org.peldevik.client2791147.JavascriptInterface(host.activity), "zhuievent");

		// The WebViewClient is attached before loadUrl, so the first load already passes through
		// its URL override and error handling.
		host.activity.webView.setWebViewClient(new HtmlWebViewClient(this));
		// Network images stay blocked while loading; HtmlWebViewClient.onPageFinished unblocks
		// them once the page is done.
		host.activity.webView.getSettings().setBlockNetworkImage(true);
		
		// The starting address is the url copied from params at the top of run.
		host.activity.webView.loadUrl(host.activity.url);
		ApiClient.logDebug("AppDebug", host.activity.url);
	}
}
