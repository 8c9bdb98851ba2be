/*
 * Last step of the no-sub-cities path: shows the addresserror string resource through the
 * add-address view's showMessage, reaching the view through three owner links.
 */
package unnamed;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopReceiverAddressAddView;

final class CityListErrorShower implements Runnable
{
	private CityListErrorPoster owner;

	CityListErrorShower(CityListErrorPoster owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		WeShopReceiverAddressAddView.showMessage(this.owner.owner.owner.view, WeShopReceiverAddressAddView.getActivity(this.owner.owner.owner.view), this.owner.owner.owner.view.getResources().getString(R.string.addresserror));
	}
}
