/*
 * Click handler on the address detail view that shows its progress dialog, then runs
 * ReceiverAddressSaveRunnable, given this listener, on a new thread.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopReceiverAddressDetailView;

public final class RefreshAddressClickListener implements View.OnClickListener
{
	final WeShopReceiverAddressDetailView view;

	public RefreshAddressClickListener(WeShopReceiverAddressDetailView view)
	{
		this.view = view;
	}

	public final void onClick(View v)
	{
		WeShopReceiverAddressDetailView.getProgressDialog(this.view).show();
		new Thread(new ReceiverAddressSaveRunnable(this)).start();
	}
}
