/*
 * Builds the user-info screen. It inflates the cuser layout, sets the list title, and shows the
 * saved user name and password from the login preferences. The logout text is relabeled as
 * register when no login string is saved. Its click handler receives that same login string and
 * uses it to choose between the logout dialog and the login/register dialog.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.UserInfoActivity;

public final class UserInfoView extends RelativeLayout
{
  final UserInfoActivity activity;
  
  public UserInfoView(UserInfoActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
    inflate(context, R.layout.cuser, this);
    activity.showTitledList(getResources().getString(R.string.userinfo), null);
    
    SharedPreferences loginPrefs = activity.getSharedPreferences("login", 0);
    String userName = loginPrefs.getString("username", "");
    String password = loginPrefs.getString("password", "");
    ((TextView)findViewById(R.id.cusertxt)).setText(activity.getString(R.string.currentuser) + "：" + userName);
    TextView passwordView = (TextView)findViewById(R.id.cpswtxt);
    // An empty saved password is shown as the messagestring7 text instead.
    if ("".equals(password)) {
      password = activity.getString(R.string.messagestring7);
    }
    passwordView.setText(activity.getString(R.string.currentpassword) + "：" + password);
    
    TextView logoutView = (TextView)findViewById(R.id.userlogout);
    // Read once at construction; it decides both the label here and which dialog the click shows
    // later.
    String loginStr = activity.getSharedPreferences("login", 0).getString("loginstr", "");
    if (loginStr.equals("")) {
      logoutView.setText(getResources().getString(R.string.reg));
    }
    logoutView.setOnClickListener(new LogoutClickListener2(this, activity, loginStr));
  }
}
