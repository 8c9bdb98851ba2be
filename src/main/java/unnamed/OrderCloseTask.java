/*
 * Closes an order on the server in the background, then either refreshes the current screen in
 * place or leaves it. On success, closeOrder also reloads that order when in-place refresh is
 * requested and the order id is non-empty. onPostExecute hands the reloaded order to the
 * activity's dispatch listener when there is one and in-place refresh is requested. Otherwise it
 * sets result code 60235 and finishes the activity.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

public final class OrderCloseTask extends AsyncTask<Object, Void, PageResult> {
	private BaseActivity activity;
	private ActionItem actionItem;
	private LoadingDialog loadingDialog;

	private String orderId;
	private PageResult closeResponse;
	/**
	 * Only set when the close succeeded, refreshInPlace is true and orderId is non-empty.
	 * Otherwise bindOrder receives null.
	 */
	private OrderInfo orderInfo;

	public OrderCloseTask(Context context, ActionItem actionItem, String orderId) {
		this.activity = (BaseActivity)context;
		this.actionItem = actionItem;
		this.orderId = orderId;
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	@Override
	protected final PageResult doInBackground(Object... params) {
		return closeOrder();
	}

	@Override
	protected final void onPostExecute(PageResult result) {
		if (result != null) {
			if (result.success) {
				if (activity.dispatchListener != null && actionItem.refreshInPlace){
					activity.dispatchListener.bindOrder(orderInfo);
				} else {
					// Result code 60235 is reported to whichever activity started this one for
					// result.
					activity.setResult(60235);
					activity.finish();//返回列表浏览界面
				}
			}else {
				Navigator.showMessage(activity, result.message, result);
			}
		} else {
			Navigator.showMessage(activity, activity.getString(R.string.errorstring6), null);
		}
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}
	/**
	 * 关闭订单
	 */
	private PageResult closeOrder() {
		try {
			// The action parameters form the query string after "?", followed by the common
			// parameters from ServerConfig. Only the StatusInfo object of the reply is kept.
			String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/order/WsOrderClose." + ServerConfig.extension + "?" + actionItem.params + ServerConfig.getCommonParams(activity);
			closeResponse = new PageResult(HttpHelper.loadJson(activity, url, 0, true, false).getObject("StatusInfo"));
			if (closeResponse.success) {
				if (actionItem.refreshInPlace) {
					if (orderId != null && !orderId.equals("")){
						orderInfo = ApiClient.getOrders(activity, orderId, 20, 1);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return closeResponse;
	}
}
