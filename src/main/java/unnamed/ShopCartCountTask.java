/*
 * Fetches the number of items in the shopping cart and publishes it. The count is stored in
 * MyApplication.typeCode. It is then either written into the given badge TextView or announced to
 * the given adapter so the adapter redraws. No loading dialog is used, which lets
 * WsOrderCartConfirmTask run it with both view and adapter null purely to update the stored count.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import org.peldevik.client2791147.MyApplication;
import org.peldevik.client2791147.R;

public final class ShopCartCountTask extends AsyncTask<Object, Void, ShopCartCountResponse> {
	private Context context;
	private TextView countView;
	private ItemGridAdapter adapter;

	private ShopCartCountResponse countResponse;

	public ShopCartCountTask(Context context, TextView countView, ItemGridAdapter adapter) {
		this.context = context;
		this.countView = countView;
		this.adapter = adapter;
	}

	@Override
	protected final ShopCartCountResponse doInBackground(Object... params) {
		return fetchCartCount();
	}

	@Override
	protected final void onPostExecute(ShopCartCountResponse result) {
		if (result != null) {
			if (result.statusInfo.success) {
				// The global count is updated before any view work, so it changes even when
				// neither view nor adapter is given.
				MyApplication.typeCode = countResponse.count;
				// The badge is only touched when there is no adapter; with an adapter, the adapter
				// is refreshed instead. A count of 0 hides the badge, and a count of 3 shows it
				// with the text "3".
				if (countView != null && adapter == null) {
					if (countResponse.count > 0) {
						countView.setVisibility(View.VISIBLE);
						countView.setText(countResponse.count + "");
					} else {
						countView.setVisibility(View.GONE);
					}
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			} else {
				Navigator.showMessage((Activity)context, result.statusInfo.message, result.statusInfo);
			}
		} else {
			Navigator.showMessage((Activity)context, context.getString(R.string.errorstring6), null);
		}
		super.onPostExecute(result);
	}
	/**
	 * 获取购物车条目数量
	 */
	private ShopCartCountResponse fetchCartCount() {
		try {
			// No action parameters are sent; the query holds only the common parameters.
			String url = ServerConfig.getBaseUrl(context, "") + "/weshop/order/WsShopCartListSimple." + ServerConfig.extension + "?" + ServerConfig.getCommonParams(context);
			countResponse = new ShopCartCountResponse(HttpHelper.loadJson(context, url, 0, true, false));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return countResponse;
	}
}
