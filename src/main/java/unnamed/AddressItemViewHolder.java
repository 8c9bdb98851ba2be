/*
 * Caches the five text views of one address row so that ReceiverAddressAdapter skips findViewById
 * on recycled rows.
 */
package unnamed;

import android.widget.TextView;

import org.peldevik.client2791147.view.WeShopReceiverAddressMgtView;

/**
 * 地址列表项视图
 * */
public final class AddressItemViewHolder {
	AddressItemViewHolder(WeShopReceiverAddressMgtView view) {
	}

	TextView useView;
	TextView modifyView;
	TextView detailView;
	TextView receiverView;
	TextView defaultView;
}
