/*
 * Returns the row's address to whatever started the address list. The ReceiverInfo goes out as a
 * Serializable extra under result code 10002, and the activity finishes. The progress dialog is
 * shown and dismissed within the same click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

import org.peldevik.client2791147.view.WeShopReceiverAddressMgtView;

final class UseAddressClickListener implements View.OnClickListener {
	private ReceiverAddressAdapter adapter;
	private int position;

	UseAddressClickListener(ReceiverAddressAdapter a, int i1) {
		adapter = a;
		position = i1;
	}

	public final void onClick(View view1) {
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).show();
		Intent intent = new Intent();
		intent.putExtra("ReceiverInfo", (Serializable) WeShopReceiverAddressMgtView.getAddressListResult(adapter.view).addresses.get(position));
		adapter.activity.setResult(10002, intent);
		adapter.activity.finish();
		WeShopReceiverAddressMgtView.getProgressDialog(adapter.view).dismiss();
	}
}
