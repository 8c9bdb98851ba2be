/*
 * Sends the logout request on a background thread, parses the StatusInfo field of the JSON reply
 * into a PageResult, and posts the success or fail runnable to the activity's handler2.
 */
package unnamed;

import org.peldevik.client2791147.OptionListActivity;

final class LogoutTask implements Runnable {

	final LogoutClickListener parent;

	LogoutTask(LogoutClickListener logoutClickListener) {
		parent = logoutClickListener;
	}

	@Override
	public final void run() {
		try {
			OptionListActivity activity = parent.owner.parent.activity;
			String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLogout." + ServerConfig.extension + "?"
					+ ServerConfig.getCommonParams(activity);
			JsonObject root = HttpHelper.loadJson(activity, url, 0, true, false);

			PageResult result = new PageResult(root.getString("StatusInfo"));

			if (result.success) {
				activity.handler2.post(new LogoutSuccessRunnable(this));
			} else {
				activity.handler2.post(new LogoutFailRunnable(this));
			}
		} catch (Exception e) {
			// Any exception from the request or parsing counts as a failed logout, so the fail
			// runnable still runs and the progress helper is still dismissed.
			e.printStackTrace();
			parent.owner.parent.activity.handler2.post(new LogoutFailRunnable(this));
		}
	}
}
