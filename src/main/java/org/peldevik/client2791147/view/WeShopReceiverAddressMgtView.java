package org.peldevik.client2791147.view;

import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.peldevik.client2791147.BaseActivity;

import unnamed.AddressListInitTask;
import unnamed.AddressListLoadTask;
import unnamed.AddressListResult;
import unnamed.AddressListResultHandler;
import unnamed.LoadingDialog;

/**
 * 收货地址管理：地址列表（使用、修改）和新增按钮。Also the address picker of the order pages,
 * which take the address returned with result 10002.
 */
public class WeShopReceiverAddressMgtView extends LinearLayout {

	private BaseActivity activity;
	private Handler handler = new Handler();
	private LoadingDialog progressDialog;
	private ListView listView;
	private TextView addButton;
	private AddressListResult addressListResult;

	public WeShopReceiverAddressMgtView(BaseActivity context) {
		super(context);
		setOrientation(VERTICAL);
		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addButton = new Button(context);
		addButton.setText("新增收货地址");
		addView(addButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** result is the list the page was opened with; without one the list is loaded. */
	public final void bind(BaseActivity activity, AddressListResult result) {
		this.activity = activity;
		progressDialog = LoadingDialog.create(activity);
		activity.showTitledList("收货地址", null);
		// An added or changed address (result 10003) reloads the list.
		activity.setOnActivityResultListener(new AddressListResultHandler(this));
		addressListResult = result;
		if (result != null) {
			new AddressListInitTask(this).run();
		} else {
			loadAddressList(this);
		}
	}

	/** Fetches the list on a worker thread; AddressListLoadTask stores and shows it. */
	public static void loadAddressList(WeShopReceiverAddressMgtView view) {
		new Thread(new AddressListLoadTask(view)).start();
	}

	/** Shows the stored list (from any thread). */
	public static void showAddressList(WeShopReceiverAddressMgtView view) {
		view.handler.post(new AddressListInitTask(view));
	}

	public static AddressListResult setAddressListResult(WeShopReceiverAddressMgtView view, AddressListResult result) {
		return view.addressListResult = result;
	}

	public static AddressListResult getAddressListResult(WeShopReceiverAddressMgtView view) {
		return view.addressListResult;
	}

	public static BaseActivity getActivity(WeShopReceiverAddressMgtView view) {
		return view.activity;
	}

	public static ListView getListView(WeShopReceiverAddressMgtView view) {
		return view.listView;
	}

	public static TextView getAddButton(WeShopReceiverAddressMgtView view) {
		return view.addButton;
	}

	public static LoadingDialog getProgressDialog(WeShopReceiverAddressMgtView view) {
		return view.progressDialog;
	}
}
