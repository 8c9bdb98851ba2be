package org.peldevik.client2791147;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import unnamed.LoadingDialog;
import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListView;

/**
 * 选项页面：扫一扫、本地设置、软件更新、分享、关于、服务器选项；从"我的"页面打开时没有本地设置，
 * 而有注销登录
 */
public class OptionListActivity extends BaseActivity {

	public ListView listView;
	/** Opened from the "my" page (extra isFromUserInfo). */
	public boolean fromUserInfo;
	/** The about box offers no account management (extra HideAccount). */
	public boolean hideAccount;
	/** Background tasks post their results here. */
	public Handler handler2 = new Handler();
	private LoadingDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		fromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
		hideAccount = getIntent().getBooleanExtra("HideAccount", false);
		super.onCreate(savedInstanceState);
		progressDialog = LoadingDialog.create(this);
		showTitledList(getString(R.string.option), null);
		mainView.addView(new OptionListView(this, this), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Fills the list. The values are the ones OptionListAdapter acts on: 1 scan, 2 settings,
	 * 3 update, 4 share, 5 about, 6 options, 7 log off.
	 */
	public static void buildOptions(OptionListActivity activity) {
		ArrayList items = new ArrayList();
		items.add(new OptionItem(activity, "扫一扫", 1));
		if (!activity.fromUserInfo) {
			items.add(new OptionItem(activity, "本地设置", 2));
		}
		items.add(new OptionItem(activity, activity.getString(R.string.updatesoftware), 3));
		items.add(new OptionItem(activity, activity.getString(R.string.share), 4));
		items.add(new OptionItem(activity, activity.getString(R.string.about), 5));
		items.add(new OptionItem(activity, activity.getString(R.string.option), 6));
		if (activity.fromUserInfo) {
			items.add(new OptionItem(activity, "注销登录", 7));
		}
		activity.listView.setAdapter(new OptionListAdapter(activity, activity, items));
	}

	/** The dialog shown while logging off. */
	public static LoadingDialog getHelper(OptionListActivity activity) {
		return activity.progressDialog;
	}
}
