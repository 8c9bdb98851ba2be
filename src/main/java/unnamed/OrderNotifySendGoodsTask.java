/*
 * Sends a request asking for an order's goods to be shipped and tells the user how it went. The
 * constructor shows a loading dialog, and notifySendGoods calls the server with the action
 * parameters as the query string. onPostExecute shows the server's message on success, or a
 * generic error when the call threw, then dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import org.peldevik.client2791147.R;

public final class OrderNotifySendGoodsTask extends AsyncTask<Object, Void, PageResult> {
	private Context context;
	private ActionItem actionItem;
	private LoadingDialog loadingDialog;
	
	private PageResult statusResponse;

	public OrderNotifySendGoodsTask(Context context, ActionItem actionItem) {
		this.context = context;
		this.actionItem = actionItem;
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	@Override
	protected final PageResult doInBackground(Object... params) {
		return notifySendGoods();
	}

	@Override
	protected final void onPostExecute(PageResult result) {
		if (result != null) {
			// A non-null result whose status is not successful shows no message; only the dialog
			// is dismissed.
			if (result.success) {
				Navigator.showMessage((Activity)context, result.message, result);
			}
		} else {
			Navigator.showMessage((Activity)context, context.getString(R.string.errorstring6), null);
		}
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}
	/**
	 * 提醒发货
	 */
	private PageResult notifySendGoods() {
		try {
			String url = ServerConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderNotifySendGoods." + ServerConfig.extension + "?" + actionItem.params + ServerConfig.getCommonParams(context);
			// Only the StatusInfo object of the JSON reply is kept.
			statusResponse = new PageResult(HttpHelper.loadJson(context, url, 0, true, false).getObject("StatusInfo"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusResponse;
	}
}
