/*
 * Lists the view's stored addresses and binds each row's name, address, default label and two
 * actions. The use action returns the address to the caller, and the modify action opens the
 * editor. Every count, item and row reads the view's current result, so that result must be stored
 * before the list asks for rows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressAdapter extends BaseAdapter {
	final WeShopReceiverAddressMgtView view;

	public ReceiverAddressAdapter(WeShopReceiverAddressMgtView v, BaseActivity baseactivity) {
		view = v;
		activity = baseactivity;
		inflater = LayoutInflater.from(baseactivity);
	}

	public final int getCount() {
		return WeShopReceiverAddressMgtView.getAddressListResult(view).addresses.size();
	}

	public final Object getItem(int i1) {
		return WeShopReceiverAddressMgtView.getAddressListResult(view).addresses.get(i1);
	}

	/**
	 * The position doubles as the row id.
	 */
	public final long getItemId(int i1) {
		return (long) i1;
	}

	public final View getView(int i1, View view1, ViewGroup viewgroup) {
		AddressItemViewHolder addressitemviewholder;
		// A recycled row already carries its holder as a tag, so the lookups below run only when a
		// row is first inflated.
		if (view1 == null) {
			view1 = inflater.inflate(R.layout.shop_address_mgr_item, null);
			addressitemviewholder = new AddressItemViewHolder(view);
			addressitemviewholder.useView = (TextView) view1.findViewById(R.id.tvUse);
			addressitemviewholder.modifyView = (TextView) view1.findViewById(R.id.tvModify);
			addressitemviewholder.detailView = (TextView) view1.findViewById(R.id.tvDetailAddress);
			addressitemviewholder.receiverView = (TextView) view1.findViewById(R.id.tvReceiver);
			addressitemviewholder.defaultView = (TextView) view1.findViewById(R.id.defaultAddress);
			view1.setTag(addressitemviewholder);
		} else {
			addressitemviewholder = (AddressItemViewHolder) view1.getTag();
		}
		ReceiverInfo receiverinfo = WeShopReceiverAddressMgtView.getAddressListResult(view).addresses.get(i1);
		// Both branches set the visibility, because a recycled row keeps the previous address's
		// state.
		if (receiverinfo.isDefault) {
			addressitemviewholder.defaultView.setVisibility(View.VISIBLE);
		} else {
			addressitemviewholder.defaultView.setVisibility(View.GONE);
		}
		addressitemviewholder.detailView.setText(receiverinfo.detailAddress);
		addressitemviewholder.receiverView.setText(receiverinfo.receiverName);
		// The listeners are rebuilt on each bind so that a recycled row acts on its current
		// position, not the one it was first built for.
		addressitemviewholder.useView.setOnClickListener(new UseAddressClickListener(this, i1));
		addressitemviewholder.modifyView.setOnClickListener(new ModifyAddressClickListener(this, i1));
		return view1;
	}

	private LayoutInflater inflater;
	BaseActivity activity;
}
