/*
 * Posted to the add-address view's handler when saving an edited address fails, and shows the
 * PageResult message through the view's showMessage with its activity.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopReceiverAddressAddView;

final class AddressSaveFailureUpdater implements Runnable
{
	private AddressSaveTask owner;
	private PageResult result;

	AddressSaveFailureUpdater(AddressSaveTask owner, PageResult result)
	{
		this.owner = owner;
		this.result = result;
	}

	public final void run()
	{
		WeShopReceiverAddressAddView.showMessage(this.owner.owner.view, WeShopReceiverAddressAddView.getActivity(this.owner.owner.view), this.result.message);
	}
}
