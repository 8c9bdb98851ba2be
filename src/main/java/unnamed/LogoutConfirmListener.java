/*
 * Confirms logout. It clears the in-memory login string and the saved login string, user name and
 * password, then sets result 1. It then blanks TSID and haveSend in the default preferences file
 * through AdvPrefsStore and finishes the user-info screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class LogoutConfirmListener
  implements DialogInterface.OnClickListener
{
  private LogoutClickListener2 parent;
  
  LogoutConfirmListener(LogoutClickListener2 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    ServerConfig.loginStr = "";
    SharedPreferences.Editor editor = parent.userInfoView.activity.getSharedPreferences("login", 0).edit();
    editor.putString("loginstr", "");
    editor.putString("username", "");
    editor.putString("password", "");
    // commit writes synchronously, so the cleared values are stored before the screen finishes.
    editor.commit();
    
    parent.userInfoView.activity.setResult(1);
    
    // The name is the package name plus _preferences, the name the platform gives the default
    // shared preferences file.
    SharedPreferences preferences = parent.userInfoView.activity.getBaseContext().getSharedPreferences("org.peldevik.client2791147_preferences", 0);
    AdvPrefsStore store = new AdvPrefsStore(preferences);
    store.putString("TSID", "");
    store.putBoolean("haveSend", false);
    parent.userInfoView.activity.finish();
  }
}
