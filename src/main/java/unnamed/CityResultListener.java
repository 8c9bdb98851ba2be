/*
 * Applies the region chosen in the city list activity to the add-address form. For request 60234
 * with result 10000, it stores the "preCity" list on the view and copies entry names into the
 * province, city and district fields and entry ids into ReceiverInfo.
 */
package unnamed;

import android.content.Intent;

import org.peldevik.client2791147.view.WeShopReceiverAddressAddView;

public final class CityResultListener implements ActivityResultListener
{
	private WeShopReceiverAddressAddView view;

	public CityResultListener(WeShopReceiverAddressAddView view)
	{
		this.view = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Any other request or result code is ignored and leaves the form unchanged.
		if ((requestCode == 60234) && (resultCode == 10000))
		{
			WeShopReceiverAddressAddView.setCityList(this.view, data.getParcelableArrayListExtra("preCity"));
			// Entries are read by position: 0 is the province, 1 the city and 2 the district. A
			// two-entry list sets province and city and keeps the earlier district. A null or
			// empty list changes nothing except the stored list.
			if ((WeShopReceiverAddressAddView.getCityList(this.view) != null) && (WeShopReceiverAddressAddView.getCityList(view).size() > 0))
			{
				WeShopReceiverAddressAddView.getProvinceView(this.view).setText(((CityEntry)WeShopReceiverAddressAddView.getCityList(this.view).get(0)).name);
				WeShopReceiverAddressAddView.getReceiverInfo(this.view).province = ((CityEntry)WeShopReceiverAddressAddView.getCityList(this.view).get(0)).id;
				if (WeShopReceiverAddressAddView.getCityList(this.view).size() > 1)
				{
					WeShopReceiverAddressAddView.getCityView(this.view).setText(((CityEntry)WeShopReceiverAddressAddView.getCityList(this.view).get(1)).name);
					WeShopReceiverAddressAddView.getReceiverInfo(this.view).city = ((CityEntry)WeShopReceiverAddressAddView.getCityList(this.view).get(1)).id;
					if (WeShopReceiverAddressAddView.getCityList(this.view).size() > 2)
					{
						WeShopReceiverAddressAddView.getDistrictView(this.view).setText(((CityEntry)WeShopReceiverAddressAddView.getCityList(this.view).get(2)).name);
						WeShopReceiverAddressAddView.getReceiverInfo(this.view).district = ((CityEntry)WeShopReceiverAddressAddView.getCityList(this.view).get(2)).id;
					}
				}
			}
		}
	}
}
