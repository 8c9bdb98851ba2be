/*
 * Opens LocalSettingsActivity from the settings row of the option list, using the adapter's
 * activity as the context; no result is requested.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.LocalSettingsActivity;

final class SettingsClickListener implements View.OnClickListener 
{
	private OptionListAdapter parent;
	
	SettingsClickListener(OptionListAdapter parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View v) 
	{
		Intent intent = new Intent(parent.activity, LocalSettingsActivity.class);
		parent.activity.startActivity(intent);
	}

}
