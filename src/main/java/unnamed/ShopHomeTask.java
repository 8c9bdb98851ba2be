/*
 * Requests the shop home index in the background while showing a loading dialog. It then either
 * opens BaseActivity with the ShopHomeIndexInfo under the extra ShopHomeIndex, or binds it with
 * the action item into a WeShopShopHomeView in the container. The request URL is built here from
 * ServerConfig rather than through ApiClient. A null result or an unsuccessful header ends in an
 * error dialog.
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
import org.peldevik.client2791147.view.WeShopShopHomeView;

public final class ShopHomeTask extends AsyncTask {
	private Context context;
	private ActionItem actionItem;
	/**
	 * 0 launches the activity, 1 launches it for result, and a negative value builds the view
	 * inline.
	 */
	private int mode;
	private InnerItem innerItem;
	private Intent intent;

	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog dialog;
	/**
	 * Null until fetchShopHome succeeds; a throw while building the URL or loading leaves it null.
	 */
	private ShopHomeIndexInfo result;

	public ShopHomeTask(Context context,ActionItem a, int mode, InnerItem item,LayoutRelative layout,RelativeLayout.LayoutParams param) {
		this.context = context;
		this.actionItem = a;
		this.mode = mode;
		this.innerItem = item;
		this.container = layout;
		this.layoutParams = param;
		
		dialog = LoadingDialog.create(context);
		dialog.show();

	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchShopHome();
	}

	@Override
	protected void onPostExecute(Object result) {
		if (this.result != null) {
			if (this.result.header.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("ShopHomeIndex",this.result);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.type);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.params);
					intent.putExtra("InnerItem", innerItem);
					if (!this.actionItem.keepInHistory)
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

					switch (mode) {
					case 0:
						context.startActivity(intent);
						break;
					case 1:
						((Activity) context).startActivityForResult(intent,
								60234);
						break;
					}
				} else {

					WeShopShopHomeView layout = new WeShopShopHomeView(context);
					layout.setLayoutParams(layoutParams);
					layout.bind((BaseActivity)context,actionItem,this.result);
					container.addView(layout);
				}
			} else {
				Navigator.showErrorDialog((Activity) context,this.result.header.message, this.result.header);
			}
		} else {
			String text = context.getString(R.string.errorstring6);
			Navigator.showErrorDialog((Activity) context, text, null);
		}

		this.dialog.dismiss();

		super.onPostExecute(result);
	}

	private ShopHomeIndexInfo fetchShopHome() {

		try {
			Context context = this.context;
			String actionParam = actionItem.params;
			String baseUrl = ServerConfig.getBaseUrl(context, "");
			String extension = ServerConfig.extension;
			String commonParams = ServerConfig.getCommonParams(context);
			// actionItem.params is inserted raw as the query string: params "a=1" gives baseUrl +
			// "/weshop/shop/wsindex." + extension + "?a=1", followed directly by commonParams. It
			// is not URL-encoded, so it must already be a valid query fragment.
			String url = baseUrl + "/weshop/shop/wsindex." + extension + "?"
					+ actionParam + commonParams;

			// The JSON from HttpHelper.loadJson goes to the ShopHomeIndexInfo constructor; any
			// exception it throws lands in the catch.
			result = new ShopHomeIndexInfo(HttpHelper.loadJson(context, url,
					0, true, false));
		} catch (Exception e) {
			e.printStackTrace();
			this.dialog.dismiss();
		}
		return result;
	}
}
