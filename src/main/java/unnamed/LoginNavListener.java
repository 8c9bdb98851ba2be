/*
 * Dialog button handler for the not-logged-in prompt: opens LoginActivity with the extra isExtends
 * set to true, then finishes the user-info screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.peldevik.client2791147.LoginActivity;

final class LoginNavListener
  implements DialogInterface.OnClickListener
{
  private LogoutClickListener2 parent;
  
  LoginNavListener(LogoutClickListener2 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    Intent intent = new Intent();
    intent.setClass(parent.userInfoView.activity, LoginActivity.class);
    intent.putExtra("isExtends", true);
    parent.userInfoView.activity.startActivity(intent);
    // Finishing after startActivity means that going back from the login screen does not return to
    // user info.
    parent.userInfoView.activity.finish();
  }
}
