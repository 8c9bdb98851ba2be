/*
 * Offers Alipay as 1 and UnionPay as 2 in a list that fills the height above a full-width "稍后付款"
 * button. The order ids, seller and result code are read from extras once in onCreate, with
 * defaults of 0, "", "" and 0. The pay listeners and AlipayResultHandler share the fetched pay
 * order and progress dialog through the static accessors. onDestroy dismisses any dialog that is
 * still set.
 */
package org.peldevik.client2791147;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import unnamed.AlipayResultHandler;
import unnamed.PayConfirmListener;
import unnamed.PayGetResponse;
import unnamed.PayItem;
import unnamed.PayItemAdapter;

/**
 * 订单支付：选择支付方式（支付宝/银联）或稍后付款。Extras: TID (one order) or TIDs (the orders of
 * a cart), toUID (the seller), ResultCode (60235 when opened from an order).
 */
public class WeShopPayActivity extends BaseActivity {

	public ArrayList payItems = new ArrayList();
	private long tid;
	private String tids;
	private String toUid;
	private int requestCode;
	private PayGetResponse payResponse;
	private ProgressDialog progressDialog;
	private AlipayResultHandler payHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tid = getIntent().getLongExtra("TID", 0);
		// A missing "TIDs" becomes "".
		tids = getIntent().getStringExtra("TIDs") == null ? "" : getIntent().getStringExtra("TIDs");
		// The seller comes as a number from an order and as text from "buy now".
		Object seller = getIntent().getExtras() == null ? null : getIntent().getExtras().get("toUID");
		// Bundle.get returns the raw object, and String.valueOf turns either form into text, e.g.
		// 123L becomes "123".
		toUid = seller == null ? "" : String.valueOf(seller);
		requestCode = getIntent().getIntExtra("ResultCode", 0);
		payHandler = new AlipayResultHandler(this);

		payItems.add(new PayItem(this, "支付宝", 1));
		payItems.add(new PayItem(this, "银联支付", 2));

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		ListView listView = new ListView(this);
		listView.setAdapter(new PayItemAdapter(this, this));
		// Zero height with weight 1 gives the list all the height the button leaves.
		layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		Button laterButton = new Button(this);
		laterButton.setText("稍后付款");
		laterButton.setOnClickListener(new PayConfirmListener(this));
		layout.addView(laterButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		mainView.addView(layout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		showTitledList("订单支付", null);
	}

	@Override
	protected void onDestroy() {
		// The dialog is only set through setProgressDialog, so it may still be null here.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	/** The orders of a cart checkout ("TIDs"). */
	public static String getOrderId(WeShopPayActivity activity) {
		return activity.tids;
	}

	/** The single order ("TID"). */
	public static long getOrderIds(WeShopPayActivity activity) {
		return activity.tid;
	}

	public static AlipayResultHandler getPayHandler(WeShopPayActivity activity) {
		return activity.payHandler;
	}

	public static PayGetResponse getPayResponse(WeShopPayActivity activity) {
		return activity.payResponse;
	}

	public static PayGetResponse setPayResponse(WeShopPayActivity activity, PayGetResponse response) {
		return activity.payResponse = response;
	}

	public static int getRequestCode(WeShopPayActivity activity) {
		return activity.requestCode;
	}

	/** The seller's uid, as the order-done page reads it (-1 when unknown). */
	public static long getToUid(WeShopPayActivity activity) {
		// "" maps to -1, and digits parse directly, e.g. "123" becomes 123. Text that is not a
		// number raises NumberFormatException.
		return activity.toUid.equals("") ? -1 : Long.parseLong(activity.toUid);
	}

	public static ProgressDialog getProgressDialog(WeShopPayActivity activity) {
		return activity.progressDialog;
	}

	public static ProgressDialog setProgressDialog(WeShopPayActivity activity, ProgressDialog dialog) {
		return activity.progressDialog = dialog;
	}
}
