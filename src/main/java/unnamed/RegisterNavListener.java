/*
 * Dialog button handler that opens RegActivity with isExtends true, then finishes the user-info
 * screen, the same way the login choice does but for manual registration.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import org.peldevik.client2791147.RegActivity;

final class RegisterNavListener
  implements DialogInterface.OnClickListener
{
  private LogoutClickListener2 parent;
  
  RegisterNavListener(LogoutClickListener2 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    Intent intent = new Intent();
    intent.setClass(parent.userInfoView.activity, RegActivity.class);
    intent.putExtra("isExtends", true);
    parent.userInfoView.activity.startActivity(intent);
    parent.userInfoView.activity.finish();
  }
}
