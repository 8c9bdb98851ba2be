/*
 * Dialog button handler that starts a RegisterTask for the user-info activity, then finishes that
 * activity right away without waiting for the task.
 */
package unnamed;

import android.content.DialogInterface;

final class AutoRegisterListener
  implements DialogInterface.OnClickListener
{
  private LogoutClickListener2 parent;
  
  AutoRegisterListener(LogoutClickListener2 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    new RegisterTask(parent.userInfoView.activity).execute();
    parent.userInfoView.activity.finish();
  }
}
