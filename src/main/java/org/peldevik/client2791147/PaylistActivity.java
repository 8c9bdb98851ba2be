/*
 * Offers two pay services, Alipay as 1 and UnionPay as 2, through PaylistAdapter over payItems.
 * The page title is the item's title, or "支付". The ActionItem extra is read and removed from the
 * intent before super.onCreate, then stored afterwards. Static accessors let the pay listeners and
 * PayResultHandler share the fetched pay order, the result handler and the progress dialog.
 */
package org.peldevik.client2791147;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.PayDialogListener;
import unnamed.PayGetResponse;
import unnamed.PayResultHandler;
import unnamed.PaylistAdapter;
import unnamed.PaylistItem;

/**
 * 待支付：按服务器的支付项（actionItem，类型15）选择支付方式付款。
 */
public class PaylistActivity extends BaseActivity {

	public ArrayList payItems = new ArrayList();
	private PayGetResponse payResponse;
	private PayResultHandler handler;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// BaseActivity would show the page of a type-15 item, which is this activity again.
		getIntent().removeExtra("ActionItem");
		super.onCreate(savedInstanceState);
		// Assigned only after super.onCreate, so the base setup ran without the item.
		actionItem = item;
		handler = new PayResultHandler(this);

		payItems.add(new PaylistItem(this, "支付宝", 1));
		payItems.add(new PaylistItem(this, "银联支付", 2));
		ListView listView = new ListView(this);
		listView.setAdapter(new PaylistAdapter(this, this));
		mainView.addView(listView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		// Falls back to "支付" both when there is no item and when its title is empty.
		showTitledList(item != null && !item.title.equals("") ? item.title : "支付", null);
	}

	/** The UnionPay plugin's answer: a paid bill closes the page, as a paid Alipay bill does, once seen. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Calling equalsIgnoreCase on the constant copes with a missing extra and also accepts
		// "SUCCESS".
		if (data != null && "success".equalsIgnoreCase(data.getStringExtra("pay_result"))) {
			new AlertDialog.Builder(this).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt)
					.setMessage("支付成功").setPositiveButton(R.string.ensure, new PayDialogListener(this)).show();
		}
	}

	/**
	 * Clears the field after dismissing, so a second call does nothing.
	 */
	public final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/** The pay order fetched for the chosen pay service. */
	public static PayGetResponse getAdapter(PaylistActivity activity) {
		return activity.payResponse;
	}

	public static PayGetResponse setAdapter(PaylistActivity activity, PayGetResponse response) {
		return activity.payResponse = response;
	}

	public static PayResultHandler getHandler(PaylistActivity activity) {
		return activity.handler;
	}

	public static ProgressDialog setProgressDialog(PaylistActivity activity, ProgressDialog dialog) {
		return activity.progressDialog = dialog;
	}
}
