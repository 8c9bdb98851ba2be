/*
 * Click listener that finishes the argue activity it was built with, closing that screen without
 * submitting anything.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.WeShopArgueActivity;

public final class ArgueCloseListener implements View.OnClickListener
{
	private WeShopArgueActivity activity;
	
	public ArgueCloseListener(WeShopArgueActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view)
	{
		activity.finish();
	}
}
