/*
 * Saves the receiver address from the add-address view, which it reaches through its owning click
 * listener. A new address is sent as a hand-built URL through HttpHelper.loadJson, and an edited
 * one through ApiClient.saveReceiverAddress. On success the activity returns the ReceiverInfo
 * under "ReceiverInfo" and finishes. The result code is 10003 for an add and 10001 for an edit, so
 * the caller can tell them apart. On failure, a Runnable posted to the view's handler shows the
 * server message.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import java.net.URLEncoder;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.view.WeShopReceiverAddressAddView;

final class AddressSaveTask implements Runnable
{
	final SaveAddressClickListener owner;

	AddressSaveTask(SaveAddressClickListener owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		try
		{
			if (!WeShopReceiverAddressAddView.isModify(this.owner.view))
			{
				BaseActivity activity = WeShopReceiverAddressAddView.getActivity(this.owner.view);
				ReceiverInfo info = WeShopReceiverAddressAddView.getReceiverInfo(this.owner.view);
				// The URL is the base URL, the WsReceiverAdd path with ServerConfig.extension, and
				// then the query. Only postCode, address, receiverName and mobileNumber are
				// URL-encoded; the region ids and phone parts are appended as they are.
				String pathUrl = ServerConfig.getBaseUrl(activity, "") + "/weshop/user/WsReceiverAdd." + ServerConfig.extension;
				String query = "?Province=" + info.province + "&City=" + info.city + "&District=" + info.district + "&postCode=" + URLEncoder.encode(info.postCode) + "&address=" + URLEncoder.encode(info.address) + "&receiverName=" + URLEncoder.encode(info.receiverName) + "&mobileNumber=" + URLEncoder.encode(info.mobileNumber) + "&areaCode=" + info.areaCode + "&phoneNumber=" + info.phoneNumber + "&phoneExt=" + info.phoneExt;
				String urlWithDefault = pathUrl + query + "&IsDefault=" + info.isDefault;
				// IsDefault and then the common parameters come after all the address fields.
				String url = urlWithDefault + ServerConfig.getCommonParams(activity);
				AddressResponse response = new AddressResponse(HttpHelper.loadJson(activity, url, 0, true, false));
				if (response.result.success)
				{
					Intent intent = new Intent();
					// The value the add request returns is stored as addressId before the info is
					// sent back, so the caller receives the server's id with the address.
					WeShopReceiverAddressAddView.getReceiverInfo(this.owner.view).addressId = response.receiverInfo;
					intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(this.owner.view));
					WeShopReceiverAddressAddView.getActivity(this.owner.view).setResult(10003, intent);
					WeShopReceiverAddressAddView.getActivity(this.owner.view).finish();
				}
				else
				{
					// Message display is posted to the handler because this task runs on the
					// thread started by SaveAddressClickListener.
					WeShopReceiverAddressAddView.getHandler(this.owner.view).post(new AddressSaveErrorUpdater(this, response));
				}
			}
			else
			{
				PageResult result = ApiClient.saveReceiverAddress(WeShopReceiverAddressAddView.getActivity(this.owner.view), WeShopReceiverAddressAddView.getReceiverInfo(this.owner.view));
				if (result.success)
				{
					Intent intent = new Intent();
					intent.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(this.owner.view));
					WeShopReceiverAddressAddView.getActivity(this.owner.view).setResult(10001, intent);
					WeShopReceiverAddressAddView.getActivity(this.owner.view).finish();
				}
				else
				{
					WeShopReceiverAddressAddView.getHandler(this.owner.view).post(new AddressSaveFailureUpdater(this, result));
				}
			}
			// The dialog is closed on every path; an exception shows its message in a toast.
			this.owner.view.loadingDialog.dismiss();
			return;
		}
		catch (Exception e)
		{
			// The dialog is closed before the error is reported, and the toast itself is shown on
			// the handler's thread.
			this.owner.view.loadingDialog.dismiss();
			e.printStackTrace();
			WeShopReceiverAddressAddView.getHandler(this.owner.view).post(new Runnable()
			{
				public void run()
				{
					Toast.makeText(WeShopReceiverAddressAddView.getActivity(owner.view), e.getMessage(), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
