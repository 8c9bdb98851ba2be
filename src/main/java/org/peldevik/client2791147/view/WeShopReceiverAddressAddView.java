/*
 * Builds the add or edit form for a receiver address: a row of three region texts, four
 * single-line input fields, a default-address checkbox and a save button. The constructor creates
 * and lays out the views, and bind fills them from a ReceiverInfo, using a new empty one when none
 * is given. bind also sets the title and attaches the region, save and activity-result listeners.
 * Those listener classes read and change the form through the static accessors.
 */
package org.peldevik.client2791147.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

import unnamed.AddressSaveClickListener;
import unnamed.CityResultListener;
import unnamed.DensityUtil;
import unnamed.LoadingDialog;
import unnamed.NoOpDialogListener;
import unnamed.ReceiverInfo;
import unnamed.SaveAddressClickListener;

/**
 * 新增或修改收货地址：地区（省、市、区，点选）、详细地址、收货人、手机、邮编，可设为默认地址。
 * The form's values go into receiverInfo when saved.
 */
public class WeShopReceiverAddressAddView extends LinearLayout {

	/** Shown while the region list loads or the address is saved. */
	public LoadingDialog loadingDialog;

	private BaseActivity activity;
	private Handler handler = new Handler();
	private boolean modify;
	private ReceiverInfo receiverInfo;
	/**
	 * Null until setCityList stores a list.
	 */
	private ArrayList cityList;

	private TextView provinceView;
	private TextView cityView;
	private TextView districtView;
	private EditText addressView;
	private EditText nameView;
	private EditText telView;
	private EditText postCodeView;
	private CheckBox defaultBox;
	private TextView saveButton;
	private LinearLayout regionRow;

	public WeShopReceiverAddressAddView(BaseActivity context) {
		super(context);
		setOrientation(VERTICAL);
		// 12 dp is converted to pixels, so the padding scales with screen density.
		int pad = DensityUtil.dipToPx(context, 12);
		setPadding(pad, pad, pad, pad);

		// 地区：点任意一项打开地区选择
		regionRow = new LinearLayout(context);
		regionRow.setOrientation(HORIZONTAL);
		// regionText appends to regionRow, so regionRow must be created first; the call order
		// places province, city and district from left to right.
		provinceView = regionText(context, "省份");
		cityView = regionText(context, "城市");
		districtView = regionText(context, "区县");
		addView(regionRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// Each field call appends its EditText to this layout, so the call order sets the
		// on-screen order.
		addressView = field(context, "详细地址", InputType.TYPE_CLASS_TEXT);
		nameView = field(context, "收货人姓名", InputType.TYPE_CLASS_TEXT);
		telView = field(context, "手机号码", InputType.TYPE_CLASS_PHONE);
		postCodeView = field(context, "邮政编码", InputType.TYPE_CLASS_NUMBER);

		defaultBox = new CheckBox(context);
		defaultBox.setText("设为默认地址");
		addView(defaultBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		// The click listener is attached in bind, so the button does nothing before bind runs.
		saveButton = new Button(context);
		saveButton.setText("保存");
		addView(saveButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private TextView regionText(BaseActivity context, String hint) {
		TextView text = new TextView(context);
		text.setHint(hint);
		int pad = DensityUtil.dipToPx(context, 8);
		text.setPadding(pad, pad, pad, pad);
		// Zero width with weight 1 gives the three region texts equal widths.
		regionRow.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return text;
	}

	private EditText field(BaseActivity context, String hint, int inputType) {
		EditText edit = new EditText(context);
		edit.setHint(hint);
		edit.setInputType(inputType);
		// Single-line mode keeps newlines out of every field.
		edit.setSingleLine(true);
		addView(edit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return edit;
	}

	/**
	 * isModify: edit info (saved through the modify request) rather than add a new address.
	 * canSetDefault shows the default box. info may be null when adding.
	 */
	public final void bind(BaseActivity activity, boolean isModify, boolean canSetDefault, ReceiverInfo info) {
		this.activity = activity;
		this.modify = isModify;
		// A null info is replaced with a fresh ReceiverInfo; its string fields must be non-null,
		// because detailAddress is split below.
		receiverInfo = (info != null ? info : new ReceiverInfo());
		loadingDialog = LoadingDialog.create(activity);
		activity.showTitledList(isModify ? "修改收货地址" : "新增收货地址", null);

		// detailAddress reads "province city district street".
		String[] parts = receiverInfo.detailAddress.split(" ");
		if (parts.length >= 3) {
			provinceView.setText(parts[0]);
			cityView.setText(parts[1]);
			districtView.setText(parts[2]);
		}
		addressView.setText(receiverInfo.address);
		nameView.setText(receiverInfo.receiverName);
		telView.setText(receiverInfo.mobileNumber);
		postCodeView.setText(receiverInfo.postCode);
		defaultBox.setChecked(receiverInfo.isDefault);
		// A hidden box still takes its checked state from isDefault, and getDefaultFlag reads it
		// whether or not it is shown.
		defaultBox.setVisibility(canSetDefault ? VISIBLE : GONE);

		// The listener is on the whole row, so the whole region row is the click target.
		regionRow.setOnClickListener(new AddressSaveClickListener(this));
		saveButton.setOnClickListener(new SaveAddressClickListener(this));
		// The region picker answers with result 10000.
		activity.setOnActivityResultListener(new CityResultListener(this));
	}

	/** Shows a message in a dialog with one close button. */
	public static void showMessage(WeShopReceiverAddressAddView view, BaseActivity activity, String message) {
		// The dialog is built on the activity passed in, and its close button gets a
		// NoOpDialogListener tied to this view.
		new AlertDialog.Builder(activity)
			.setIcon(R.drawable.icon32x32)
			.setTitle(R.string.prompt)
			.setMessage(message)
			.setNeutralButton(R.string.close, new NoOpDialogListener(view))
			.show();
	}

	public static BaseActivity getActivity(WeShopReceiverAddressAddView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopReceiverAddressAddView view) {
		return view.handler;
	}

	public static boolean isModify(WeShopReceiverAddressAddView view) {
		return view.modify;
	}

	public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressAddView view) {
		return view.receiverInfo;
	}

	/** The regions picked last (province, city, district). */
	public static ArrayList getCityList(WeShopReceiverAddressAddView view) {
		return view.cityList;
	}

	public static ArrayList setCityList(WeShopReceiverAddressAddView view, ArrayList list) {
		return view.cityList = list;
	}

	public static boolean getDefaultFlag(WeShopReceiverAddressAddView view) {
		// Reads the live checkbox state, not receiverInfo.isDefault, so an unsaved change on
		// screen is included.
		return view.defaultBox.isChecked();
	}

	public static TextView getProvinceView(WeShopReceiverAddressAddView view) {
		return view.provinceView;
	}

	public static TextView getCityView(WeShopReceiverAddressAddView view) {
		return view.cityView;
	}

	public static TextView getDistrictView(WeShopReceiverAddressAddView view) {
		return view.districtView;
	}

	public static EditText getAddressView(WeShopReceiverAddressAddView view) {
		return view.addressView;
	}

	public static EditText getNameView(WeShopReceiverAddressAddView view) {
		return view.nameView;
	}

	public static EditText getTelView(WeShopReceiverAddressAddView view) {
		return view.telView;
	}

	public static EditText getPostCodeView(WeShopReceiverAddressAddView view) {
		return view.postCodeView;
	}
}
