/*
 * For request code 60234, reloads the page on a new thread through PageLoader, but only while the
 * view's reload flag is set; the result code is ignored.
 */
package unnamed;

import android.content.Intent;

import org.peldevik.client2791147.view.WeShopPersonalCenterView;

/**
 * 页面返回后按需重新加载数据
 * */
public final class LoginResultHandler implements ActivityResultListener {
	final WeShopPersonalCenterView view;

	public LoginResultHandler(WeShopPersonalCenterView v) {
		view = v;
	}

	@Override
	public final void onActivityResult(int i1, int j1, Intent intent) {
		if (i1 == 60234 && WeShopPersonalCenterView.isReloadNeeded(view)) {
			// The flag is cleared before the thread starts, so later results do nothing until it
			// is set again.
			WeShopPersonalCenterView.setReloadNeeded(view, false);
			(new Thread(new PageLoader(this))).start();
		}
	}
}
