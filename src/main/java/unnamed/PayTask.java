/*
 * Fetches a pay order in the background and starts the matching payment flow on the UI thread.
 * doInBackground calls the PayGet endpoint with the action item's IDs, the pay type and the common
 * parameters, then stores the parsed PayGetResponse as the activity's adapter. onPostExecute reads
 * the order info from that adapter: pay type 1 hands it to PayExecutor along with the activity's
 * handler, and pay type 2 passes it to startUnionPay.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import org.peldevik.client2791147.PaylistActivity;
import org.peldevik.client2791147.R;

public final class PayTask extends AsyncTask<Object, Object, Boolean> {

	final PaylistActivity activity;
	private ActionItem order;
	private Context context;
	private int payType;

	@Override
	protected final Boolean doInBackground(Object[] params) {
		return fetchPayOrder();
	}

	@Override
	protected final void onPostExecute(Boolean result) {
		// A false result means the request threw or the server reported failure, so only the
		// progress dialog is dismissed.
		if (result) {
			try {
				switch (payType) {
				case 1:
					PayExecutor executor = new PayExecutor();
					boolean noErrorFound = executor.execute(PaylistActivity.getAdapter(activity).orderInfo, PaylistActivity.getHandler(activity),
							1, activity);

					// When execution starts without error, the first progress dialog is replaced
					// by a paying dialog, which is stored on the activity.
					if (noErrorFound) {
						activity.dismissProgress();
						PaylistActivity.setProgressDialog(
								activity,
								ApiClient.showProgressDialog(activity, null,
										activity.getString(R.string.paying), false));
					}
					break;
				case 2:
					activity.dismissProgress();

					String tn = PaylistActivity.getAdapter(activity).orderInfo;
					int retcode = PayListUtil.startUnionPay(activity, null, null, tn, "00");
					// A non-zero return code opens a prompt with the msg_install_unionpay message,
					// whose buttons pass this task to the refresh and dismiss listeners.
					if (retcode != 0) {
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setIcon(R.drawable.icon32x32)
								.setTitle(R.string.prompt)
								.setMessage(R.string.msg_install_unionpay)
								.setPositiveButton(R.string.button_ok, new PaylistRefreshListener(this))
								.setNegativeButton(R.string.button_cancel, new PaylistDismissListener(this));
						builder.create().show();
					}

					break;
				}
			} catch (Exception e) {
				Toast.makeText(activity, R.string.remote_call_failed, Toast.LENGTH_SHORT).show();
			}
		} else {
			activity.dismissProgress();
		}

		super.onPostExecute(result);
	}

	public PayTask(PaylistActivity paylistActivity, ActionItem actionItem, Context context, int payType) {
		activity = paylistActivity;

		order = actionItem;
		this.context = context;
		this.payType = payType;
	}

	private Boolean fetchPayOrder() {
		try {
			PaylistActivity acct = activity;
			Context ctx = context;

			ActionItem pageInfo = order;
			int payType = this.payType;

			String baseUrl = ServerConfig.getBaseUrl(ctx, pageInfo.basePath);

			String url = baseUrl + "/pay/PayGet." + ServerConfig.extension + "?ActionID=" + pageInfo.type + "&SourceID=" + pageInfo.sourceId
					+ "&ZID=" + pageInfo.zoneId + pageInfo.zidSuffix + "&PayType=" + payType + "&UIControl=" + pageInfo.uiControl
					+ ServerConfig.getCommonParams(ctx);

			// A negative cacheSeconds turns caching off; zero or more passes the value through
			// with caching on.
			JsonObject root = HttpHelper.loadJson(ctx, url, pageInfo.cacheSeconds, (pageInfo.cacheSeconds >= 0), false);

			PaylistActivity.setAdapter(acct, new PayGetResponse(root));

			if (!PaylistActivity.getAdapter(activity).result.success) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

}
