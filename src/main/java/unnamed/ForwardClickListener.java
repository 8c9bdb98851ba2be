/*
 * Moves the HTML-mode WebView one step forward in its history when a forward entry exists;
 * otherwise the tap is ignored.
 */
package unnamed;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener 
{
	private HtmlModeInitializer parent;
	
	ForwardClickListener(HtmlModeInitializer parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View v) 
	{
		if (parent.host.activity.webView.canGoForward())
			parent.host.activity.webView.goForward();
	}

}
