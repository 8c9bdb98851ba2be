/*
 * Submits an order confirmation to the server in the background and shows the resulting order
 * group either in a new BaseActivity or as a WeShopOrderSubmitView inside a given container. The
 * constructor shows a loading dialog. submitOrder builds the confirm URL and parses the whole JSON
 * reply into an OrderGroup. onPostExecute opens or embeds it, or shows an error, before dismissing
 * the dialog. Launch mode 0 starts the activity, 1 starts it for result with request code 60234,
 * and a negative mode embeds the view.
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
import org.peldevik.client2791147.view.WeShopOrderSubmitView;

public final class OrderSubmitTask extends AsyncTask<Object, Void, OrderGroup> {
	private Context context;
	private ActionItem actionItem;
	private int launchMode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog loadingDialog;
	
	/**
	 * The same object as the result in onPostExecute. It stays null if building the URL or the
	 * request throws.
	 */
	private OrderGroup submitResponse;
	private Intent intent;

	public OrderSubmitTask(Context context, ActionItem actionItem, int launchMode, InnerItem innerItem, LayoutRelative r, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.launchMode = launchMode;
		this.innerItem = innerItem;
		this.container = r;
		this.layoutParams = layoutParams;
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	@Override
	protected final OrderGroup doInBackground(Object... params) {
		return submitOrder();
	}

	@Override
	protected final void onPostExecute(OrderGroup result) {
		if (result != null) {
			if (result.statusInfo.success) {
				if (launchMode >= 0){
					intent = new Intent(context, BaseActivity.class);
					// The order group is passed under the WsOrderInfo key, together with the
					// action details in the extras below.
					intent.putExtra("WsOrderInfo", submitResponse);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.type);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.params);
					intent.putExtra("InnerItem", innerItem);
					if (!actionItem.keepInHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (launchMode == 0) {
						context.startActivity(intent);
					} else if (launchMode == 1){
						((Activity)context).startActivityForResult(intent, 60234);
					}
				} else {
					WeShopOrderSubmitView view = new WeShopOrderSubmitView(context);
					view.setLayoutParams(layoutParams);
					view.bind((BaseActivity)context, submitResponse);
					container.addView(view);
				}
			} else {
				// A failed status shows the server message, while a null result below shows the
				// generic errorstring6 text.
				Navigator.showMessage((Activity)context, result.statusInfo.message, result.statusInfo);
			}
		} else {
			Navigator.showMessage((Activity)context, context.getString(R.string.errorstring6), null);
		}
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}
	/**
	 * 提交订单
	 */
	private OrderGroup submitOrder() {
		try {
			// Unlike the other order requests, no "?" is inserted before the action parameters.
			// The params text is joined directly to the extension and has to supply its own query
			// separator.
			String url = ServerConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderConfirm." + ServerConfig.extension + actionItem.params + ServerConfig.getCommonParams(context);
			// The whole JSON reply is wrapped, not just its StatusInfo object.
			submitResponse = new OrderGroup(HttpHelper.loadJson(context, url, 0, true, false));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return submitResponse;
	}
}
