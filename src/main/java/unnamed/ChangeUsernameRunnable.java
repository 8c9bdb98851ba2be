/*
 * Sends the current password and the new username to the server on a background thread, then
 * applies the reply. The reply's message is posted as a toast through the activity's handler. On
 * success, the returned login string replaces ServerConfig.loginStr and is saved with the new name
 * to the "login" preferences, and then the activity finishes. An exception is shown as a toast
 * instead.
 */
package unnamed;

import android.content.SharedPreferences;

import java.net.URLEncoder;

import org.peldevik.client2791147.ChangeUsernameActivity;

/**
 * 修改用户名的后台进程
 * @see ChangeUsernameClickListener
 */
final class ChangeUsernameRunnable implements Runnable{
	final ChangeUsernameClickListener owner;
	
	ChangeUsernameRunnable(ChangeUsernameClickListener owner){
		this.owner=owner;
	}
	
	@Override
	public final void run() {
		try{
			final String oldPassword=owner.passwordField.getText().toString();
			final String newName=owner.newNameField.getText().toString();
			final ChangeUsernameActivity activity=owner.view.activity;
			// Both inputs are URL-encoded so that characters such as & or = in a password cannot
			// break the query string.
			final String url=ServerConfig.getBaseUrl(activity,"")
				+"/passport/UserNameEdit." + ServerConfig.extension
				+"?PassWord="+URLEncoder.encode(oldPassword)
				+"&NewUserName="+URLEncoder.encode(newName)
				+ServerConfig.getCommonParams(activity);
			final LoginResponse response=new LoginResponse(HttpHelper.loadJson(activity,url, 0, false, true));
			final String rspMessage=response.result.message;
			// Toasts go through the handler because this code runs off the main thread.
			ChangeUsernameActivity.getHandler(owner.view.activity).post(new ToastMessageRunnable(this,rspMessage));
			if (response.result.success){
				ServerConfig.loginStr=response.loginString;
				SharedPreferences prefs=owner.view.activity.getSharedPreferences("login", 0);
				SharedPreferences.Editor editor=prefs.edit();
				editor.putString("loginstr", response.loginString);
				editor.putString("username", newName);
				// commit writes synchronously, which blocks only this background thread.
				editor.commit();
				owner.view.activity.finish();
			}
		}catch(Exception ex){
			ChangeUsernameActivity.getHandler(owner.view.activity).post(new ToastExceptionRunnable(this,ex));
		}
	}
}
