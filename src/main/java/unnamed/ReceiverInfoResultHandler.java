/*
 * On result 10001 for request 60234, stores the returned ReceiverInfo and fills the form fields
 * from it.
 */
package unnamed;

import android.content.Intent;

import org.peldevik.client2791147.view.WeShopReceiverAddressDetailView;

/**
 * 处理页面返回结果，地址填写界面关闭，返回结果填充地址文本框
 */
public final class ReceiverInfoResultHandler implements ActivityResultListener {
	private WeShopReceiverAddressDetailView view;

	public ReceiverInfoResultHandler(WeShopReceiverAddressDetailView v) {
		view = v;
	}

	@Override
	public final void onActivityResult(int i1, int j1, Intent intent) {
		if (i1 == 60234 && j1 == 10001) {
			ReceiverInfo receiverinfo = (ReceiverInfo) intent.getSerializableExtra("ReceiverInfo");
			WeShopReceiverAddressDetailView.setReceiverInfo(view, receiverinfo);
			// Splits the address on single spaces into province, city, district and street. "A B C
			// D" fills all four fields, and parts past the fourth are ignored. Fewer than four
			// parts throws ArrayIndexOutOfBoundsException, and the returned intent must not be
			// null.
			String as1[] = receiverinfo.detailAddress.split(" ");
			WeShopReceiverAddressDetailView.getProvinceView(view).setText(as1[0]);
			WeShopReceiverAddressDetailView.getCityView(view).setText(as1[1]);
			WeShopReceiverAddressDetailView.getDistrictView(view).setText(as1[2]);
			WeShopReceiverAddressDetailView.getStreetView(view).setText(as1[3]);
			WeShopReceiverAddressDetailView.getReceiverNameView(view).setText(receiverinfo.receiverName);
			WeShopReceiverAddressDetailView.getPhoneView(view).setText(receiverinfo.mobileNumber);
			WeShopReceiverAddressDetailView.getZipCodeView(view).setText(receiverinfo.postCode);
		}
	}
}
