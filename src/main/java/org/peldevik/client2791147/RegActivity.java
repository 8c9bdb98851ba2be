/*
 * Adds a full-size RegFormView, given this activity twice, to the mainView that BaseActivity's
 * onCreate has set up.
 */
package org.peldevik.client2791147;

import android.os.Bundle;
import android.widget.RelativeLayout;

import unnamed.RegFormView;

/**
 * 注册新用户页面
 */
public class RegActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainView.addView(new RegFormView(this, this), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}
}
