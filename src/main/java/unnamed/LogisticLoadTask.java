/*
 * Loads logistics information for an action item off the UI thread, then shows it either in a new
 * BaseActivity or as a WeShopLogisticView added to a given container. The constructor shows a
 * loading dialog at once. doInBackground fetches the data through ApiClient, and onPostExecute
 * picks the outcome and then dismisses the dialog. Launch mode 0 starts the activity, 1 starts it
 * for result with request code 60234, and a negative mode embeds the view. Any other positive mode
 * builds the intent but starts nothing.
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
import org.peldevik.client2791147.view.WeShopLogisticView;

public final class LogisticLoadTask extends AsyncTask<Object, Void, LogisticInfo> {
	private Context context;
	private ActionItem actionItem;
	private int launchMode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	/**
	 * Shown as soon as the task is constructed and dismissed at the end of onPostExecute, whatever
	 * the outcome.
	 */
	private LoadingDialog loadingDialog;

	/**
	 * Filled by fetchLogistic on the background thread and is the same object onPostExecute
	 * receives as its result. It stays null when the request throws.
	 */
	private LogisticInfo logisticResponse;
	private Intent intent;

	public LogisticLoadTask(Context context, ActionItem actionItem, int launchMode, InnerItem innerItem, LayoutRelative r, RelativeLayout.LayoutParams layoutParams) {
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
	protected final LogisticInfo doInBackground(Object... params) {
		return fetchLogistic();
	}

	@Override
	protected final void onPostExecute(LogisticInfo result) {
		// A null result means the fetch threw, so a generic error string is shown. A non-null
		// result whose status is not successful shows the server's own message instead.
		if (result != null) {
			if (result.statusInfo.success) {
				if (launchMode >= 0){
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("LogisticInfo", logisticResponse);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.type);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.params);
					intent.putExtra("InnerItem", innerItem);
					// FLAG_ACTIVITY_NO_HISTORY keeps the opened screen off the back stack once the
					// user leaves it.
					if (!actionItem.keepInHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (launchMode == 0) {
						context.startActivity(intent);
					} else if (launchMode == 1){
						((Activity)context).startActivityForResult(intent, 60234);
					}
				} else {
					WeShopLogisticView view = new WeShopLogisticView(context);
					view.setLayoutParams(layoutParams);
					view.bind((BaseActivity)context, logisticResponse);
					container.addView(view);
				}
			} else {
				Navigator.showMessage((BaseActivity)context, result.statusInfo.message, result.statusInfo);
			}
		} else {
			Navigator.showMessage((Activity)context, context.getString(R.string.errorstring6), null);
		}
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}
	/**
	 * 获取后台物流信息
	 */
	private LogisticInfo fetchLogistic() {
		try {
			// Any exception is printed and swallowed. This leaves the field null, so onPostExecute
			// reports the generic error.
			logisticResponse = ApiClient.getLogistic(context, actionItem.params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return logisticResponse;
	}
}
