/*
 * Opens the payment screen for an order, using ids taken from the action parameters. The
 * constructor shows a loading dialog. doInBackground parses the ids and starts WeShopPayActivity
 * for result with request code 60234, and onPostExecute only dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.WeShopPayActivity;

public final class OrderPayTask extends AsyncTask<Object, Void, Void> {
	private Context context;
	private ActionItem actionItem;
	private LoadingDialog loadingDialog;

	public OrderPayTask(Context context, ActionItem actionItem) {
		this.context = context;
		this.actionItem = actionItem;
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	@Override
	protected final Void doInBackground(Object... params) {
		// Takes the "&" parts containing "TID" or "toUID"; an id that is missing is passed as 0.
		// For example, "TID=42&toUID=7" gives TID 42 and toUID 7.
		String[] action = actionItem.params.split("&");
		int i = 0;
		long TC_TID = 0l;
		long TC_UID = 0l;
		for (; i < action.length; i++){
			// Each matching part overwrites the earlier value, so when a key repeats the last part
			// wins. Only the text after the first "=" is parsed.
			if (action[i].indexOf("TID") >= 0){
				TC_TID = Long.parseLong(action[i].split("=")[1]);
			}else if (action[i].indexOf("toUID") >= 0){
				TC_UID = Long.parseLong(action[i].split("=")[1]);
			}
		}
		Intent intent = new Intent(context, WeShopPayActivity.class);
		intent.putExtra("TID", TC_TID);
		intent.putExtra("toUID", TC_UID);
		// The ResultCode extra hands 60235 to the payment screen alongside the two ids.
		intent.putExtra("ResultCode", 60235);
		((BaseActivity)context).startActivityForResult(intent, 60234);
		return null;
	}
	
	@Override
	protected final void onPostExecute(Void result) {
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}
}
