/*
 * Account screen that fills the main view with a ManageAccountView given this activity.
 */
package org.peldevik.client2791147;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import unnamed.ManageAccountView;

/**
 * 账号管理页面：修改用户名、修改密码、切换账号、用户信息
 */
public class ManageAccountActivity extends BaseActivity {

	/**
	 * Public and not assigned in this class, so it stays null until set from outside.
	 */
	public ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainView.addView(new ManageAccountView(this, this), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}
}
