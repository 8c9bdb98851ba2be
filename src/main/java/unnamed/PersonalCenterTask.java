/*
 * Fetches personal-center data for actionItem.params in the background while a loading dialog
 * shows. It then either launches BaseActivity with the ApiResponse2 under the extra HomePage, or
 * binds the response into a WeShopPersonalCenterView in the container. Here success and the error
 * message come from the response's status field, not a header.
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
import org.peldevik.client2791147.view.WeShopPersonalCenterView;

public final class PersonalCenterTask extends AsyncTask {
	private Context context;
	private ActionItem actionItem;
	private int mode;
	private InnerItem innerItem;
	private Intent intent;

	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog dialog;
	/**
	 * Written by fetchPersonalCenter in the background; onPostExecute checks it for null, then
	 * checks status.success.
	 */
	private ApiResponse2 result;

	public PersonalCenterTask(Context context, ActionItem a, int mode,
			InnerItem item, LayoutRelative layout, RelativeLayout.LayoutParams param) {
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
		return fetchPersonalCenter();
	}

	@Override
	protected void onPostExecute(Object result) {
		if (this.result != null) {
			// A failed status shows status.message through Navigator.showErrorDialog, passing the
			// status object as the last argument.
			if (this.result.status.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("HomePage",
							this.result);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.type);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.params);
					intent.putExtra("InnerItem", innerItem);
					if (!this.actionItem.keepInHistory)
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

					// Mode 1 uses request code 60234, so the result returns to the calling
					// Activity's onActivityResult; context must then be an Activity.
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

					// The inline path casts context to BaseActivity for bind.
					WeShopPersonalCenterView layout = new WeShopPersonalCenterView(
							context);
					layout.setLayoutParams(layoutParams);
					layout.bind((BaseActivity) context, actionItem, this.result);
					
					container.addView(layout);
				}
			} else {
				Navigator.showErrorDialog((Activity) context,
						this.result.status.message, this.result.status);
			}
		} else {
			String text = context.getString(R.string.errorstring6);
			Navigator.showErrorDialog((Activity) context, text, null);
		}

		this.dialog.dismiss();

		super.onPostExecute(result);
	}

	private ApiResponse2 fetchPersonalCenter() {
		try {
			// The fixed arguments 1 and 20 follow the params string; exceptions are printed and
			// leave result null.
			result = ApiClient.getPersonalCenter(context,
					actionItem.params,1, 20);

		} catch (Exception e) {

			e.printStackTrace();
			this.dialog.dismiss();
		}
		return result;
	}
}
