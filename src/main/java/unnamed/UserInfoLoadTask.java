package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.LayoutRelative;
import org.peldevik.client2791147.view.WeShopUserInfoView;

/**
 * Loads the current user for the "my" page, then opens it in a new BaseActivity or embeds a
 * WeShopUserInfoView in the container. plusParams ("1"/"0": account entries hidden or not) is
 * passed on to the page.
 */
public final class UserInfoLoadTask extends AsyncTask<Object, Void, UserInfo2> {
	private Context context;
	private ActionItem actionItem;
	private String plusParams;
	private int launchMode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog loadingDialog;

	private UserInfo2 userResponse;
	private Intent intent;

	public UserInfoLoadTask(Context context, ActionItem actionItem, String plusParams, int launchMode, InnerItem innerItem, LayoutRelative r, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.plusParams = plusParams;
		this.launchMode = launchMode;
		this.innerItem = innerItem;
		this.container = r;
		this.layoutParams = layoutParams;
		// Shown on the constructing (UI) thread, dismissed in onPostExecute.
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	@Override
	protected final UserInfo2 doInBackground(Object... params) {
		try {
			userResponse = ApiClient.fetchUserInfo(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userResponse;
	}

	@Override
	protected final void onPostExecute(UserInfo2 result) {
		if (result != null) {
			if (result.result.success) {
				// launchMode 0 starts the screen, 1 starts it for result 60234, a negative value
				// embeds the view in place.
				if (launchMode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("UserInfo", userResponse);
					intent.putExtra("PlusParams", plusParams);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("InnerItem", innerItem);
					if (!actionItem.keepInHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (launchMode == 0) {
						context.startActivity(intent);
					} else if (launchMode == 1) {
						((Activity) context).startActivityForResult(intent, 60234);
					}
				} else {
					WeShopUserInfoView view = new WeShopUserInfoView((BaseActivity) context);
					view.setLayoutParams(layoutParams);
					view.bind((BaseActivity) context, userResponse, plusParams);
					container.addView(view);
				}
			} else {
				Navigator.showMessage((Activity) context, result.result.message, result.result);
			}
		} else {
			Navigator.showMessage((Activity) context, context.getString(R.string.errorstring6), null);
		}
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}
}
