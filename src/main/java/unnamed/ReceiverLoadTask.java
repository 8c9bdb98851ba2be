/*
 * Loads the receiver address list and shows it. The constructor shows a loading dialog on the
 * calling thread. doInBackground fetches the list, and a failure leaves the result null.
 * onPostExecute reports a null result with a generic error and an unsuccessful one with the
 * server's message. A successful result is either opened in a new screen or embedded in the
 * container. The dialog is dismissed at the end of every path. context must be an Activity for the
 * error and for-result paths, and a BaseActivity for embedding.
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
import org.peldevik.client2791147.view.WeShopReceiverAddressMgtView;

/**
 * Loads the receiver address list, then opens it in a new BaseActivity or embeds a
 * WeShopReceiverAddressMgtView in the container.
 */
public final class ReceiverLoadTask extends AsyncTask<Object, Void, AddressListResult> {
	private Context context;
	private ActionItem actionItem;
	private int launchMode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog loadingDialog;

	/**
	 * Stays null when the fetch throws, so onPostExecute receives null and shows the generic
	 * error.
	 */
	private AddressListResult addressResponse;
	private Intent intent;

	public ReceiverLoadTask(Context context, ActionItem actionItem, int launchMode, InnerItem innerItem, LayoutRelative r, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.launchMode = launchMode;
		this.innerItem = innerItem;
		this.container = r;
		this.layoutParams = layoutParams;
		// Shown on the constructing (UI) thread, dismissed in onPostExecute.
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	@Override
	protected final AddressListResult doInBackground(Object... params) {
		try {
			addressResponse = ApiClient.fetchAddressList(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return addressResponse;
	}

	@Override
	protected final void onPostExecute(AddressListResult result) {
		if (result != null) {
			if (result.status.success) {
				// launchMode 0 starts the screen, 1 starts it for result 60234, a negative value
				// embeds the view in place.
				if (launchMode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					// The extra named "ReceiverInfo" carries the whole address list result.
					intent.putExtra("ReceiverInfo", addressResponse);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("InnerItem", innerItem);
					if (!actionItem.keepInHistory) {
						// Keeps the address screen out of the back stack unless the action asks to
						// stay in history.
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (launchMode == 0) {
						context.startActivity(intent);
					} else if (launchMode == 1) {
						((Activity) context).startActivityForResult(intent, 60234);
					}
				} else {
					WeShopReceiverAddressMgtView view = new WeShopReceiverAddressMgtView((BaseActivity) context);
					view.setLayoutParams(layoutParams);
					// Bound with the fetched list before the view is added to the container.
					view.bind((BaseActivity) context, addressResponse);
					container.addView(view);
				}
			} else {
				Navigator.showMessage((Activity) context, result.status.message, result.status);
			}
		} else {
			// Reached only when the fetch threw, because a successful call returns a non-null
			// result here.
			Navigator.showMessage((Activity) context, context.getString(R.string.errorstring6), null);
		}
		// Runs after every branch, including both error messages, so the dialog never stays open.
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}
}
