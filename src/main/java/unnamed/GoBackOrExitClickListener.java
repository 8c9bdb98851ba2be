/*
 * Menu-button handler that mirrors the back button. It steps the WebView back when possible;
 * otherwise it asks whether to exit, and ExitConfirmListener or ResultCancelListener answers.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import org.peldevik.client2791147.R;

final class GoBackOrExitClickListener implements View.OnClickListener 
{
	final HtmlModeInitializer parent;
	
	GoBackOrExitClickListener(HtmlModeInitializer parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View v) 
	{
		// The exit prompt is reached only when the WebView has no earlier page.
		if (parent.host.activity.webView.canGoBack())
			parent.host.activity.webView.goBack(); 
		else
		{
			new AlertDialog.Builder(parent.host.activity)     
			.setIcon(R.drawable.icon32x32)   
			.setTitle(R.string.prompt)   
			.setMessage(R.string.warnstring5)
			.setPositiveButton(R.string.ensure, new ExitConfirmListener(this))   
			.setNegativeButton(R.string.cancel, new ResultCancelListener(this)) 
			.show();
		}
	}
}
