/*
 * Opens the address editor for a new address. A click starts BaseActivity with an ActionItem of
 * type 211, with both IsModify and IsFirst false, under request code 60234.
 * AddressListResultHandler checks that request code before it reloads the list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.view.WeShopReceiverAddressMgtView;

/**
 * 点击新增地址按钮的监听
 */
final class AddAddressClickListener implements android.view.View.OnClickListener {
	/**
	 * Kept only to reach its view, which supplies the progress dialog and the hosting activity.
	 */
	private AddressListInitTask task;

	AddAddressClickListener(AddressListInitTask a1) {
		task = a1;
	}

	public final void onClick(View view1) {
		WeShopReceiverAddressMgtView.getProgressDialog(task.view).show();
		Intent intent = new Intent(WeShopReceiverAddressMgtView.getActivity(task.view), BaseActivity.class);
		ActionItem actionitem = new ActionItem();
		actionitem.type = 211;
		intent.putExtra("IsModify", false);
		intent.putExtra("IsFirst", false);
		intent.putExtra("ActionItem", actionitem);
		WeShopReceiverAddressMgtView.getActivity(task.view).startActivityForResult(intent, 60234);
		WeShopReceiverAddressMgtView.getProgressDialog(task.view).dismiss();
	}
}
