/*
 * Posted to the add-address view's handler when the city list has no sub-cities, and in turn posts
 * a CityListErrorShower to that same handler.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopReceiverAddressAddView;

final class CityListErrorPoster implements Runnable
{
	final CityListLoader owner;

	CityListErrorPoster(CityListLoader owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		WeShopReceiverAddressAddView.getHandler(this.owner.owner.view).post(new CityListErrorShower(this));
	}
}
