/*
 * Fetches the form of an action on a background thread and then either opens it in a new
 * BaseActivity or embeds an ActionView in the given container. The loading dialog goes up in the
 * constructor and is dismissed at the end of onPostExecute, whatever the outcome. A failed result
 * shows its message with a retry that runs a fresh task, and a fetch that threw shows a generic
 * error.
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
import org.peldevik.client2791147.view.ActionView;

/**
 * Loads the form of actionItem (type 3), then opens it in a new BaseActivity or embeds an
 * ActionView in the container.
 */
public final class ActionLoadTask extends AsyncTask<Object, Void, ApiFormInfo> {
	private Context context;
	private ActionItem actionItem;
	private int shareType;
	/**
	 * 0 starts the activity, 1 starts it for a result with request code 60234, and a negative
	 * value embeds the form in container.
	 */
	private int launchMode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog loadingDialog;

	private ApiFormInfo formInfo;

	public ActionLoadTask(Context context, ActionItem actionItem, Object extra, int shareType, int launchMode, InnerItem innerItem, LayoutRelative r, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.shareType = shareType;
		this.launchMode = launchMode;
		this.innerItem = innerItem;
		this.container = r;
		this.layoutParams = layoutParams;
		// The dialog appears as soon as the task is built, before execute is called.
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	@Override
	protected final ApiFormInfo doInBackground(Object... params) {
		try {
			// Any exception leaves formInfo null, and onPostExecute then shows errorstring6.
			formInfo = ApiClient.fetchForm(context, actionItem.zoneId, actionItem.type, actionItem.catalogId, actionItem.extraParam, actionItem, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return formInfo;
	}

	@Override
	protected final void onPostExecute(ApiFormInfo result) {
		if (result != null) {
			if (result.result.success) {
				if (launchMode >= 0) {
					Intent intent = new Intent(context, BaseActivity.class);
					intent.putExtra("ApiFormShowList", result);
					intent.putExtra("ShareType", shareType);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("InnerItem", innerItem);
					// Unless the action asks to be kept in history, the new activity gets
					// NO_HISTORY.
					if (!actionItem.keepInHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (launchMode == 0) {
						context.startActivity(intent);
					} else if (launchMode == 1) {
						((Activity) context).startActivityForResult(intent, 60234);
					}
				} else {
					// The embedded path needs context to be a BaseActivity.
					ActionView view = new ActionView((BaseActivity) context);
					view.setLayoutParams(layoutParams);
					container.addView(view);
					view.bind((BaseActivity) context, actionItem, result, shareType);
				}
			} else {
				// The retry builds a new task because an AsyncTask can be executed only once.
				Navigator.showMessage((Activity) context, result.result.message, result.result, new Runnable() {
					public void run() {
						new ActionLoadTask(context, actionItem, null, shareType, launchMode, innerItem, container, layoutParams).execute();
					}
				});
			}
		} else {
			Navigator.showMessage((Activity) context, context.getString(R.string.errorstring6), null);
		}
		// Runs after every branch, so the dialog closes on success and on failure.
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}
}
