/*
 * Posted to the add-address view's handler when the city list request fails, and shows the message
 * from the list's result through the view's showMessage.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopReceiverAddressAddView;

final class CityListUpdater implements Runnable
{
	private CityListLoader owner;
	private CityListInfo cityList;

	CityListUpdater(CityListLoader loader, CityListInfo cityList)
	{
		this.owner = loader;
		this.cityList = cityList;
	}

	public final void run()
	{
		WeShopReceiverAddressAddView.showMessage(this.owner.owner.view, WeShopReceiverAddressAddView.getActivity(this.owner.owner.view), this.cityList.result.message);
	}
}
