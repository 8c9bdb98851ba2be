/*
 * Fetches message history for actionItem.params on a background thread behind a loading dialog. It
 * then either opens BaseActivity with the MessageHistoryResult under the extra Message, or binds
 * it together with the action item into a WeShopMessageHistroyListView added to the container.
 * Failures show an error dialog, and the loading dialog is dismissed at the end of onPostExecute
 * on every path.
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
import org.peldevik.client2791147.view.WeShopMessageHistroyListView;

public final class MessageHistoryTask extends AsyncTask {
	private Context context;
	private ActionItem actionItem;
	private int mode;
	private InnerItem innerItem;
	/**
	 * Built fresh in onPostExecute, and only when mode is 0 or greater.
	 */
	private Intent intent;

	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog dialog;
	private MessageHistoryResult result;

	public MessageHistoryTask(Context context, ActionItem a, int mode,
			InnerItem item, LayoutRelative layout, RelativeLayout.LayoutParams param) {
		this.context = context;
		this.actionItem = a;
		this.mode = mode;
		this.innerItem = item;
		this.container = layout;
		this.layoutParams = param;

		// The constructor shows the dialog, so build the task on the UI thread before calling
		// execute.
		dialog = LoadingDialog.create(context);
		dialog.show();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchMessageHistory();
	}

	@Override
	protected void onPostExecute(Object result) {
		if (this.result != null) {
			if (this.result.header.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("Message",
							this.result);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.type);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.params);
					intent.putExtra("InnerItem", innerItem);
					// FLAG_ACTIVITY_NO_HISTORY keeps the launched screen off the back stack unless
					// the action asks to be kept in history.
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

					WeShopMessageHistroyListView layout = new WeShopMessageHistroyListView(
							context);
					layout.setLayoutParams(layoutParams);
					layout.bind((BaseActivity) context,
							this.result, actionItem);
					container.addView(layout);

				}
			} else {
				Navigator.showErrorDialog((Activity) context,
						this.result.header.message, this.result.header);
			}
		} else {
			String text = context.getString(R.string.errorstring6);
			Navigator.showErrorDialog((Activity) context, text, null);
		}

		this.dialog.dismiss();

		super.onPostExecute(result);
	}

	private MessageHistoryResult fetchMessageHistory() {
		try {
			// actionItem.params is forwarded unchanged with the fixed arguments 10 and 1; any
			// exception leaves result null.
			result = ApiClient.getMessageHistory(context, actionItem.params, 10,1);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
