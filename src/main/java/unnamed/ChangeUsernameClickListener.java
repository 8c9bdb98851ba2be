/*
 * Keeps the page view and its two input fields. On each click of the confirm button it starts a
 * new thread running ChangeUsernameRunnable, which reads these fields, so the network request
 * stays off the UI thread.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import org.peldevik.client2791147.ChangeUsernameActivity;

/**
 * 修改用户名页面的“修改”按钮的OnClick事件回调
 */
final class ChangeUsernameClickListener implements View.OnClickListener{
	final ChangeUsernameView view;
	final EditText passwordField;
	final EditText newNameField;
	
	ChangeUsernameClickListener(ChangeUsernameView view,ChangeUsernameActivity activity,EditText passwordField,EditText newNameField){
		this.view=view;
		this.passwordField=passwordField;
		this.newNameField=newNameField;
	}
	
	@Override
	public final void onClick(View v) {
		// Each click starts its own thread, so repeated clicks send repeated requests.
		new Thread(new ChangeUsernameRunnable(this)).start();
	}
}
