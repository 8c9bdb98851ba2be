/*
 * Loads the city list for the add-address view and picks the next step from the reply. A failed
 * request posts CityListUpdater to show the server message. A reply with sub-cities starts
 * BaseActivity at level 0 for request code 60234, and CityResultListener handles the answer. A
 * reply without sub-cities ends in the addresserror message.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.view.WeShopReceiverAddressAddView;

final class CityListLoader implements Runnable
{
	final AddressSaveClickListener owner;

	CityListLoader(AddressSaveClickListener owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		try
		{
			CityListInfo cityListInfo = ApiClient.fetchCityList(WeShopReceiverAddressAddView.getActivity(this.owner.view), 1);
			if (!cityListInfo.result.success)
			{
				WeShopReceiverAddressAddView.getHandler(this.owner.view).post(new CityListUpdater(this, cityListInfo));
			}
			else if (cityListInfo.hasSubCities)
			{
				Intent intent = new Intent(WeShopReceiverAddressAddView.getActivity(this.owner.view), BaseActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("cityListInfo", cityListInfo);
				bundle.putInt("level", 0);
				intent.putExtras(bundle);
				ActionItem action = new ActionItem();
				action.type = 200005;
				intent.putExtra("ActionItem", action);
				WeShopReceiverAddressAddView.getActivity(this.owner.view).startActivityForResult(intent, 60234);
			}
			else
			{
				WeShopReceiverAddressAddView.getHandler(this.owner.view).post(new CityListErrorPoster(this));
			}
			// The loading dialog is closed after every branch and also after an exception, which
			// is only printed, with no message to the user.
			this.owner.view.loadingDialog.dismiss();
		}
		catch (Exception e)
		{
			this.owner.view.loadingDialog.dismiss();
			e.printStackTrace();
		}
	}
}
