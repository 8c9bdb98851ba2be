/*
 * Password-change screen: it only mounts a ChangePasswordView over the whole main view and exposes
 * a handler.
 */
package org.peldevik.client2791147;

import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import unnamed.ChangePasswordView;

/**
 * 修改密码页面
 */
public class ChangePasswordActivity extends BaseActivity {

	/**
	 * Built while the activity is constructed on the main thread, so the Handler binds to the main
	 * looper and posted work runs on the UI thread.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainView.addView(new ChangePasswordView(this, this), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/** The password thread posts its results here. */
	public static Handler getHandler(ChangePasswordActivity activity) {
		return activity.handler;
	}
}
