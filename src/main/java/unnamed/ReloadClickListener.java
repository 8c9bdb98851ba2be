/*
 * Reloads the current page of the HTML-mode WebView when the refresh button is tapped.
 */
package unnamed;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener 
{
	private HtmlModeInitializer parent;
	
	ReloadClickListener(HtmlModeInitializer parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View v) 
	{
		parent.host.activity.webView.reload();
	}
}
