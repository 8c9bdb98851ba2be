package org.peldevik.client2791147;

import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ChangeUsernameView;

/**
 * 修改用户名页面
 */
public class ChangeUsernameActivity extends BaseActivity {

	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainView.addView(new ChangeUsernameView(this, this), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/** Sets the title and the menu items of the title bar. */
	public final void setupTitleBar(String title, ArrayList<ActionItem> items) {
		showTitledList(title, items);
	}

	/** The rename thread posts its results here. */
	public static Handler getHandler(ChangeUsernameActivity activity) {
		return activity.handler;
	}
}
