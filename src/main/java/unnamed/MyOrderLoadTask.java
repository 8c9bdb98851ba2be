/*
 * Loads an order list for an action item in the background and shows it either in a new
 * BaseActivity or as a WeShopMyOrderView inside a given container, together with a hint text. The
 * constructor derives that hint from the last character of the action parameters and shows a
 * loading dialog. doInBackground fetches the orders, and onPostExecute opens or embeds the result,
 * or shows an error, before dismissing the dialog. Launch mode 0 starts the activity, 1 starts it
 * for result with request code 60234, and a negative mode embeds the view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.LayoutRelative;
import org.peldevik.client2791147.view.WeShopMyOrderView;

public final class MyOrderLoadTask extends AsyncTask<Object, Void, OrderInfo> {
	private Context context;
	private ActionItem actionItem;
	private int launchMode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog loadingDialog;

	private OrderInfo orderResponse;
	private Intent intent;
	/**
	 * Stays null when the action parameters are null or empty. Otherwise the switch always sets
	 * it, falling back to sign_empty for codes it does not list.
	 */
	private String hintText = null;

	public MyOrderLoadTask(Context context, ActionItem actionItem, int launchMode, InnerItem innerItem, LayoutRelative r, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.launchMode = launchMode;
		this.innerItem = innerItem;
		this.container = r;
		this.layoutParams = layoutParams;
		if (actionItem.params != null && !actionItem.params.equals("")) {
			// Only the final character is parsed. For params ending in "5", the code is 5 and
			// warnstring19 is chosen. The resource numbers do not follow the codes in order: 3
			// gives 18, 4 gives 20, 6 gives 21 and 8 gives 22. A params string whose last
			// character is not a digit makes parseInt throw here in the constructor.
			int code = Integer.parseInt(actionItem.params.substring(actionItem.params.length() - 1));
			switch (code) {
			case 3:
				hintText = context.getResources().getString(R.string.warnstring18);
				break;
			case 4:
				hintText = context.getResources().getString(R.string.warnstring20);
				break;
			case 5:
				hintText = context.getResources().getString(R.string.warnstring19);
				break;
			case 8:
				hintText = context.getResources().getString(R.string.warnstring22);
				break;
			case 6:
				hintText = context.getResources().getString(R.string.warnstring21);
				break;
			default:
				hintText = context.getResources().getString(R.string.sign_empty);
				break;
			}
		}
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	@Override
	protected final OrderInfo doInBackground(Object... params) {
		return fetchMyOrder();
	}

	@Override
	protected final void onPostExecute(OrderInfo result) {
		if (result != null) {
			if (result.statusInfo.success) {
				if (launchMode >= 0){
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("Order", orderResponse);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.type);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.params);
					intent.putExtra("InnerItem", innerItem);
					intent.putExtra("hintStr", hintText);// 提示语显示判断
					if (!actionItem.keepInHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (launchMode == 0) {
						context.startActivity(intent);
					} else if (launchMode == 1){
						((Activity)context).startActivityForResult(intent, 60234);
					}
				} else {
					WeShopMyOrderView view = new WeShopMyOrderView(context);
					view.setLayoutParams(layoutParams);
					// The embedded view also receives the raw action parameters alongside the
					// hint. On the intent path they travel as the ActionParam extra instead.
					view.bind((BaseActivity)context, orderResponse, hintText, actionItem.params);
					container.addView(view);
				}
			} else {
				// orderResponse is the same object as result here, so this shows the server's
				// failure message.
				Navigator.showMessage((BaseActivity)context, orderResponse.statusInfo.message, orderResponse.statusInfo);
			}
		} else {
			Navigator.showMessage((Activity)context, context.getString(R.string.errorstring6), null);
		}
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}
	/**
	 * 获取我的订单
	 */
	private OrderInfo fetchMyOrder() {
		try {
			// The numeric arguments 20 and 1 are fixed, so each load sends the same request for a
			// given parameter string. Exceptions are printed and leave orderResponse null, which
			// onPostExecute reports as the generic error.
			orderResponse = ApiClient.getOrders(context, actionItem.params, 20, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderResponse;
	}
}
