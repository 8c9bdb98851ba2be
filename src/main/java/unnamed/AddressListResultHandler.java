/*
 * Reloads the address list when the editor started under request code 60234 returns 10003.
 * ReceiverAddressSaveRunnable sets that code after a successful save, and all other results are
 * ignored.
 */
package unnamed;

import android.content.Intent;

import org.peldevik.client2791147.view.WeShopReceiverAddressMgtView;

/**
 * 处理修改和添加地址界面的返回信息
 */
public final class AddressListResultHandler implements ActivityResultListener {
	private WeShopReceiverAddressMgtView view;

	public AddressListResultHandler(WeShopReceiverAddressMgtView v) {
		view = v;
	}

	@Override
	public final void onActivityResult(int i1, int j1, Intent intent) {
		if (i1 == 60234 && j1 == 10003)
			WeShopReceiverAddressMgtView.loadAddressList(view);
	}
}
