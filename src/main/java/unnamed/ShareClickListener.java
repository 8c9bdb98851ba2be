/*
 * Opens a page titled with the app name, at an address built from the SCID string resource; for
 * example, SCID "5" gives a path ending in s5.aspx.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.R;

final class ShareClickListener implements View.OnClickListener 
{
	private OptionListAdapter parent;
	
	ShareClickListener(OptionListAdapter parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View v) 
	{
		String url = "http://mobile.example/m/s" + parent.activity.getString(R.string.SCID) + ".aspx";
		String title = parent.activity.getString(R.string.app_name);
		Navigator.openPage(parent.activity, title, url);
	}
}
