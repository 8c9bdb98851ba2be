/*
 * Runs on the add-address view's handler after a failed add request, and shows the message from
 * the server response's result through the view's showMessage.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopReceiverAddressAddView;

final class AddressSaveErrorUpdater implements Runnable
{
	private AddressSaveTask owner;
	private AddressResponse result;

	AddressSaveErrorUpdater(AddressSaveTask owner, AddressResponse result)
	{
		this.owner = owner;
		this.result = result;
	}

	public final void run()
	{
		WeShopReceiverAddressAddView.showMessage(this.owner.owner.view, WeShopReceiverAddressAddView.getActivity(this.owner.owner.view), this.result.result.message);
	}
}
