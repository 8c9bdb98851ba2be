/*
 * Handler for the load-error dialog's close button; it ends the app by finishing the activity held
 * by the StartupLoader behind that dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class CloseAppClickListener
	implements DialogInterface.OnClickListener
{
    private ShowLoadErrorTask owner;
  CloseAppClickListener(ShowLoadErrorTask showLoadErrorTask)
  {
      this.owner = showLoadErrorTask;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    owner.owner.activity.finish();
  }
}
