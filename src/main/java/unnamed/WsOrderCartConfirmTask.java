/*
 * Requests the cart's order confirmation data in the background and shows it either in a new
 * BaseActivity or as a WeShopOrderCartView inside a given container. The constructor shows a
 * loading dialog, and fetchCartConfirm calls the confirm endpoint with the action parameters. On
 * success, onPostExecute first starts a ShopCartCountTask to refresh the global cart count, then
 * opens or embeds the result. Launch mode 1 uses request code 60123 here rather than the 60234
 * used by the other loaders.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.RelativeLayout;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.LayoutRelative;
import org.peldevik.client2791147.view.WeShopOrderCartView;

public final class WsOrderCartConfirmTask extends AsyncTask<Object, Void, ConfirmOrderInfo> {
	private Context context;
	private ActionItem actionItem;
	private int launchMode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog loadingDialog;

	private ConfirmOrderInfo confirmResponse;
	private Intent intent;
	/**
	 * Held so onCancelled can reach it; it stays null until a successful result has been posted.
	 */
	private ShopCartCountTask cartCountTask;

	/**
	 * Shared by every instance. With an unbounded LinkedBlockingQueue, the pool runs at most its
	 * three core threads, and further count tasks wait in the queue.
	 */
	private static final ThreadPoolExecutor CART_COUNT_EXECUTOR = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS,
			new LinkedBlockingQueue<Runnable>());

	public WsOrderCartConfirmTask(Context context, ActionItem actionItem, int launchMode, InnerItem innerItem, LayoutRelative r, RelativeLayout.LayoutParams layoutParams) {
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
	protected final ConfirmOrderInfo doInBackground(Object... params) {
		return fetchCartConfirm();
	}

	@Override
	protected final void onPostExecute(ConfirmOrderInfo result) {
		if (result != null) {
			if (result.statusInfo.success) {
				// With a null view and a null adapter, the count task only updates
				// MyApplication.typeCode.
				cartCountTask = new ShopCartCountTask(context, null, null);
				// executeOnExecutor exists from API level 11; older devices fall back to the
				// default execute.
				if (Build.VERSION.SDK_INT >= 11) {
					cartCountTask.executeOnExecutor(CART_COUNT_EXECUTOR);
				} else {
					cartCountTask.execute();
				}
				if (launchMode >= 0){
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("WsOrderCartConfirmInfo", confirmResponse);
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
						((Activity)context).startActivityForResult(intent, 60123);
					}
				} else {
					WeShopOrderCartView view = new WeShopOrderCartView(context);
					view.setLayoutParams(layoutParams);
					view.bind((BaseActivity)context, confirmResponse);
					container.addView(view);
				}
			} else {
				Navigator.showMessage((Activity)context, result.statusInfo.message, result.statusInfo);
			}
		} else {
			Navigator.showMessage((Activity)context, context.getString(R.string.errorstring6), null);
		}
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}

	@Override
	protected final void onCancelled() {
		if (cartCountTask != null) {
			cartCountTask.cancel(true);
		}
		super.onCancelled();
	}
	/**
	 * 生成订单确认页面
	 */
	private ConfirmOrderInfo fetchCartConfirm() {
		try {
			String url = ServerConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderCartConfirm." + ServerConfig.extension + "?" + actionItem.params + ServerConfig.getCommonParams(context);
			// The whole JSON reply is wrapped in ConfirmOrderInfo. Exceptions leave
			// confirmResponse null, so the generic error is shown.
			confirmResponse = new ConfirmOrderInfo(HttpHelper.loadJson(context, url, 0, true, false));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return confirmResponse;
	}
}
