/*
 * On click, checks the add-address form in a fixed order and stops at the first failure with that
 * check's own toast. If every check passes, it copies the entries into the view's ReceiverInfo,
 * shows the loading dialog and starts AddressSaveTask on a new thread. That task reads the view
 * through this listener and closes the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopReceiverAddressAddView;

public final class SaveAddressClickListener implements View.OnClickListener
{
	final WeShopReceiverAddressAddView view;

	public SaveAddressClickListener(WeShopReceiverAddressAddView view)
	{
		this.view = view;
	}

	public final void onClick(View v)
	{
		// A zero province, city or district id counts as not chosen and shows shopprompt1.
		if ((WeShopReceiverAddressAddView.getReceiverInfo(this.view).province == 0) || (WeShopReceiverAddressAddView.getReceiverInfo(this.view).city == 0) || (WeShopReceiverAddressAddView.getReceiverInfo(this.view).district == 0))
		{
			Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.shopprompt1, Toast.LENGTH_SHORT).show();
			return;
		}
		if (WeShopReceiverAddressAddView.getAddressView(this.view).getText().length() == 0)
		{
			Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.shopprompt2, Toast.LENGTH_SHORT).show();
			return;
		}
		// Each text field is copied right after its own check passes, so a later failing check
		// still leaves the earlier fields updated in ReceiverInfo.
		WeShopReceiverAddressAddView.getReceiverInfo(this.view).address = WeShopReceiverAddressAddView.getAddressView(this.view).getText().toString();
		if (WeShopReceiverAddressAddView.getNameView(this.view).getText().length() == 0)
		{
			Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.shopprompt3, Toast.LENGTH_SHORT).show();
			return;
		}
		WeShopReceiverAddressAddView.getReceiverInfo(this.view).receiverName = WeShopReceiverAddressAddView.getNameView(this.view).getText().toString();
		if (WeShopReceiverAddressAddView.getTelView(this.view).getText().length() == 0)
		{
			Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.shopprompt4, Toast.LENGTH_SHORT).show();
			return;
		}
		WeShopReceiverAddressAddView.getReceiverInfo(this.view).mobileNumber = WeShopReceiverAddressAddView.getTelView(this.view).getText().toString();
		if (WeShopReceiverAddressAddView.getPostCodeView(this.view).getText().length() == 0)
		{
			Toast.makeText(WeShopReceiverAddressAddView.getActivity(this.view), R.string.shopprompt5, Toast.LENGTH_SHORT).show();
			return;
		}
		WeShopReceiverAddressAddView.getReceiverInfo(this.view).postCode = WeShopReceiverAddressAddView.getPostCodeView(this.view).getText().toString();
		// The region labels and the address are joined with single spaces, so labels P, C, D and
		// address "5 Main St" give "P C D 5 Main St".
		WeShopReceiverAddressAddView.getReceiverInfo(this.view).detailAddress = (WeShopReceiverAddressAddView.getProvinceView(this.view).getText() + " " + WeShopReceiverAddressAddView.getCityView(this.view).getText() + " " + WeShopReceiverAddressAddView.getDistrictView(this.view).getText() + " " + WeShopReceiverAddressAddView.getReceiverInfo(this.view).address);
		WeShopReceiverAddressAddView.getReceiverInfo(this.view).isDefault = WeShopReceiverAddressAddView.getDefaultFlag(this.view);
		// The dialog is shown before the thread starts, so it covers the whole save.
		this.view.loadingDialog.show();
		new Thread(new AddressSaveTask(this)).start();
	}
}
