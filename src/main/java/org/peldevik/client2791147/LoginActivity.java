/*
 * Login screen: it only mounts a LoginView over the main view and exposes a handler.
 */
package org.peldevik.client2791147;

import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import unnamed.LoginView;

/**
 * 用户名密码登录页面
 */
public class LoginActivity extends BaseActivity {

	/**
	 * Constructed on the main thread, so the Handler binds to the main looper and posted results
	 * run on the UI thread.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainView.addView(new LoginView(this, this), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/** The login thread posts its results here. */
	public static Handler getHandler(LoginActivity activity) {
		return activity.handler;
	}
}
