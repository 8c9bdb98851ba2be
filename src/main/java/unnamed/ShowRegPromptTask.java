/*
 * Runnable that StartupLoader posts when no login is stored and the AutoReg resource is empty. It
 * shows a three-button dialog: the positive button opens login, the neutral button opens the
 * registration screen, and the negative button registers automatically.
 */
package unnamed;

import android.app.AlertDialog;

import org.peldevik.client2791147.R;

final class ShowRegPromptTask implements Runnable
{
	final StartupLoader owner;

	ShowRegPromptTask(StartupLoader owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		new AlertDialog.Builder(this.owner.activity)
		.setIcon(R.drawable.icon32x32)
		.setTitle(R.string.prompt)
		.setMessage(this.owner.activity.getString(R.string.FirstStr))
		.setPositiveButton(R.string.login, new LoginClickListener2(this))
		.setNeutralButton(R.string.unautoreg, new RegClickListener(this))
		.setNegativeButton(R.string.autoreg, new AutoRegClickListener(this))
		.show();
	}
}
