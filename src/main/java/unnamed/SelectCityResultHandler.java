/*
 * Handles results for request 60234. Result 10000 passes the returned intent back to this
 * activity's caller with the same code and closes the activity. Result 10001 closes it without
 * setting a result, and all other results are ignored.
 */
package unnamed;

import android.content.Intent;

import org.peldevik.client2791147.view.WeShopSelectCityView;

/**
 * 处理配送城市选择界面返回结果
 * */
public final class SelectCityResultHandler implements ActivityResultListener {
	private WeShopSelectCityView view;

	public SelectCityResultHandler(WeShopSelectCityView v) {
		view = v;
	}

	@Override
	public final void onActivityResult(int i1, int j1, Intent intent) {
		if (i1 == 60234 && j1 == 10000) {
			WeShopSelectCityView.getActivity(view).setResult(10000, intent);
			WeShopSelectCityView.getActivity(view).finish();
		} else if (i1 == 60234 && j1 == 10001) {
			WeShopSelectCityView.getActivity(view).finish();
		}
	}
}
