/*
 * Opens the address editor on an existing address. The row's ReceiverInfo is sent as a
 * Serializable extra, with an ActionItem of type 200004, under request code 60234. A save that
 * returns 10003 then makes AddressListResultHandler reload the list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.view.WeShopReceiverAddressMgtView;

final class ModifyAddressClickListener implements View.OnClickListener {
	private ReceiverAddressAdapter adapter;
	/**
	 * The row index is fixed when the row is bound, so the stored address list must still hold
	 * this index when the row is clicked.
	 */
	private int position;

	ModifyAddressClickListener(ReceiverAddressAdapter a, int i1) {
		adapter = a;
		position = i1;
	}

	public final void onClick(View view1) {
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).show();
		Intent intent = new Intent(adapter.activity, BaseActivity.class);
		intent.putExtra("ReceiverInfo", (Serializable) WeShopReceiverAddressMgtView.getAddressListResult(adapter.view).addresses.get(position));
		ActionItem actionitem = new ActionItem();
		actionitem.type = 200004;
		intent.putExtra("ActionItem", actionitem);
		adapter.activity.startActivityForResult(intent, 60234);
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).dismiss();
	}
}
