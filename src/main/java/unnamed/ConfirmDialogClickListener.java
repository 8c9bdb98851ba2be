/*
 * Asks for confirmation before logging off. The OK button goes to LogoutClickListener and Cancel
 * goes to DismissClickListener, and both receive this listener so they can reach the adapter's
 * activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import org.peldevik.client2791147.R;

final class ConfirmDialogClickListener implements View.OnClickListener 
{
	final OptionListAdapter parent;
	
	ConfirmDialogClickListener(OptionListAdapter parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View v) 
	{
		// The dialog is not cancelable, so back or outside taps do not close it and the user must
		// pick one of the two buttons.
		new AlertDialog.Builder(parent.activity)   
		.setTitle(parent.activity.getResources().getString(R.string.prompt))   
		.setMessage(parent.activity.getResources().getString(R.string.warnstring16)) 
		.setPositiveButton(parent.activity.getResources().getString(R.string.button_ok), 
				new LogoutClickListener(this))   
		.setNegativeButton(parent.activity.getResources().getString(R.string.cancel),
				new DismissClickListener(this))   
		.setCancelable(false)
		.show();
	}
}
