/*
 * Opens address editing from the address detail view by starting BaseActivity for request code
 * 60234. The intent carries IsModify set to true, the current ReceiverInfo and an ActionItem of
 * type 213.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.view.WeShopReceiverAddressDetailView;

public final class EditAddressClickListener implements View.OnClickListener
{
	private WeShopReceiverAddressDetailView view;

	public EditAddressClickListener(WeShopReceiverAddressDetailView view)
	{
		this.view = view;
	}

	public final void onClick(View v)
	{
		WeShopReceiverAddressDetailView.getProgressDialog(this.view).show();
		Intent intent = new Intent(WeShopReceiverAddressDetailView.getActivity(this.view), BaseActivity.class);
		intent.putExtra("IsModify", true);
		intent.putExtra("ReceiverInfo", WeShopReceiverAddressDetailView.getReceiverInfo(this.view));
		ActionItem action = new ActionItem();
		action.type = 213;
		intent.putExtra("ActionItem", action);
		WeShopReceiverAddressDetailView.getActivity(this.view).startActivityForResult(intent, 60234);
		// The progress dialog is dismissed as soon as the start call returns, so it is visible
		// only during that call.
		WeShopReceiverAddressDetailView.getProgressDialog(this.view).dismiss();
	}
}
