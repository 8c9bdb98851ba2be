/*
 * Builds a vertical page of seven text rows (receiver, phone, province, city, district, street,
 * zip code) followed by an edit button and a set-as-default button, and fills it from a
 * ReceiverInfo. The constructor only creates the views. bind must run before any tap or activity
 * result, because it stores the activity, loading dialog and address that the click listeners and
 * the result handler read back. Those listeners are each given this view and reach its fields
 * through the static accessors.
 */
package org.peldevik.client2791147.view;

import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.peldevik.client2791147.BaseActivity;

import unnamed.DensityUtil;
import unnamed.EditAddressClickListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;
import unnamed.ReceiverInfoResultHandler;
import unnamed.RefreshAddressClickListener;

/**
 * 收货地址详情：地区、街道、收货人、电话、邮编；可修改，或设为默认地址。
 */
public class WeShopReceiverAddressDetailView extends LinearLayout {

	/**
	 * Null until bind stores it. The accessors hand it to the listeners.
	 */
	private BaseActivity activity;
	/**
	 * Created with the no-argument constructor, so anything posted to it runs on the thread that
	 * built the view.
	 */
	private Handler handler = new Handler();
	private LoadingDialog progressDialog;
	private ReceiverInfo receiverInfo;

	private TextView provinceView;
	private TextView cityView;
	private TextView districtView;
	private TextView streetView;
	private TextView receiverNameView;
	private TextView phoneView;
	private TextView zipCodeView;
	private TextView editButton;
	private TextView defaultButton;

	public WeShopReceiverAddressDetailView(BaseActivity context) {
		super(context);
		setOrientation(VERTICAL);
		// 12dp is converted to pixels, so the page margin keeps the same physical size on any
		// screen density.
		int pad = DensityUtil.dipToPx(context, 12);
		setPadding(pad, pad, pad, pad);
		// The rows appear in the order of these calls: name and phone first, then the four address
		// parts, then the zip code, then the two buttons.
		receiverNameView = line(context);
		phoneView = line(context);
		provinceView = line(context);
		cityView = line(context);
		districtView = line(context);
		streetView = line(context);
		zipCodeView = line(context);
		editButton = new Button(context);
		editButton.setText("修改");
		addView(editButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		defaultButton = new Button(context);
		defaultButton.setText("设为默认地址");
		addView(defaultButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Creates one text row with 4dp of vertical padding and appends it to this layout at once.
	 * Because of that, the calling order decides the screen order.
	 */
	private TextView line(BaseActivity context) {
		TextView text = new TextView(context);
		int pad = DensityUtil.dipToPx(context, 4);
		text.setPadding(0, pad, 0, pad);
		addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return text;
	}

	public final void bind(BaseActivity activity, ReceiverInfo info) {
		this.activity = activity;
		receiverInfo = info;
		progressDialog = LoadingDialog.create(activity);
		activity.showTitledList("收货地址", null);

		// detailAddress reads "province city district street".
		String[] parts = info.detailAddress.split(" ");
		// detailAddress is split on single spaces. "A B C D" fills all four rows. "A B C D E" also
		// fills four rows, and "E" is not shown. "A B" has only two parts, so the whole string
		// goes into the street row, and the province, city and district rows keep whatever text
		// they had before.
		if (parts.length >= 4) {
			provinceView.setText(parts[0]);
			cityView.setText(parts[1]);
			districtView.setText(parts[2]);
			streetView.setText(parts[3]);
		} else {
			streetView.setText(info.detailAddress);
		}
		receiverNameView.setText(info.receiverName);
		phoneView.setText(info.mobileNumber);
		zipCodeView.setText(info.postCode);

		editButton.setOnClickListener(new EditAddressClickListener(this));
		defaultButton.setOnClickListener(new RefreshAddressClickListener(this));
		// The editor answers with result 10001 and the changed address.
		activity.setOnActivityResultListener(new ReceiverInfoResultHandler(this));
	}

	public static BaseActivity getActivity(WeShopReceiverAddressDetailView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopReceiverAddressDetailView view) {
		return view.handler;
	}

	public static LoadingDialog getProgressDialog(WeShopReceiverAddressDetailView view) {
		return view.progressDialog;
	}

	public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressDetailView view) {
		return view.receiverInfo;
	}

	/**
	 * Returns the value it stores, so a caller can assign it and use it in one expression.
	 */
	public static ReceiverInfo setReceiverInfo(WeShopReceiverAddressDetailView view, ReceiverInfo info) {
		return view.receiverInfo = info;
	}

	public static TextView getProvinceView(WeShopReceiverAddressDetailView view) {
		return view.provinceView;
	}

	public static TextView getCityView(WeShopReceiverAddressDetailView view) {
		return view.cityView;
	}

	public static TextView getDistrictView(WeShopReceiverAddressDetailView view) {
		return view.districtView;
	}

	public static TextView getStreetView(WeShopReceiverAddressDetailView view) {
		return view.streetView;
	}

	public static TextView getReceiverNameView(WeShopReceiverAddressDetailView view) {
		return view.receiverNameView;
	}

	public static TextView getPhoneView(WeShopReceiverAddressDetailView view) {
		return view.phoneView;
	}

	public static TextView getZipCodeView(WeShopReceiverAddressDetailView view) {
		return view.zipCodeView;
	}
}
