/*
 * Shows the user information page by filling BaseActivity's page area, mainView, with a
 * UserInfoView that takes the whole width and height.
 */
package org.peldevik.client2791147;

import android.os.Bundle;
import android.widget.RelativeLayout;

import unnamed.UserInfoView;

/**
 * 用户信息页面：当前用户与注销
 */
public class UserInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainView.addView(new UserInfoView(this, this), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}
}
