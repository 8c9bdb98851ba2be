/*
 * Wires the add-address button and attaches a new ReceiverAddressAdapter to the list. The adapter
 * reads addresses from the view's stored result, so that result must be set before the list asks
 * for rows.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopReceiverAddressMgtView;

public final class AddressListInitTask implements Runnable {
	final WeShopReceiverAddressMgtView view;

	public AddressListInitTask(WeShopReceiverAddressMgtView v) {
		view = v;
	}

	public final void run() {
		WeShopReceiverAddressMgtView.getAddButton(view).setOnClickListener(new AddAddressClickListener(this));
		ReceiverAddressAdapter receiveraddressadapter = new ReceiverAddressAdapter(view, WeShopReceiverAddressMgtView.getActivity(view));
		WeShopReceiverAddressMgtView.getListView(view).setAdapter(receiveraddressadapter);
	}
}
