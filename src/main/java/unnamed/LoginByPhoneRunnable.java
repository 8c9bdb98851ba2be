/*
 * Runs on a worker thread. It reads the phone and code fields, builds the login URL, loads JSON
 * from it and wraps the JSON in a LoginResult. The result goes back through the login view's
 * handler, to LoginSuccessRunnable when status.success is true and to LoginFailRunnable2
 * otherwise, so the toasts and finish calls run on the handler's thread.
 */
package unnamed;

import java.net.URLEncoder;

import android.widget.Toast;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.MyApplication;
import org.peldevik.client2791147.view.WeShopLoginView;

final class LoginByPhoneRunnable implements Runnable {
	
	final LoginButtonClickListener owner;

	LoginByPhoneRunnable(
			LoginButtonClickListener loginbuttonclicklistener) {
		super();
		owner = loginbuttonclicklistener;
	}

	public final void run() {
		try {
			BaseActivity baseactivity = WeShopLoginView
					.getActivity(owner.loginView);
			// Both inputs are URL-encoded as UTF-8, so characters such as '&' or spaces in them
			// cannot break the query string.
			String s = URLEncoder.encode(WeShopLoginView
					.getPhoneEdit(owner.loginView).getText()
					.toString(), "UTF-8");
			String s1 = URLEncoder.encode(WeShopLoginView
					.getCodeEdit(owner.loginView).getText()
					.toString(), "UTF-8");
			String s2 = "";
			s2 = new StringBuilder(
					String.valueOf(ServerConfig
							.getBaseUrl(baseactivity, s2)))
					.append("/weshop/login/WsUserLoginByPhone.")
					.append(ServerConfig.extension)
					.append("?phone=").append(s)
					.append("&code=").append(s1)
					.append(ServerConfig
							.getCommonParams(baseactivity))
					.toString();
			LoginResult hautologin = new LoginResult(HttpHelper.loadJson(
					baseactivity, s2, 0, true,
					false));
			if (hautologin.status.success) {
				// wxEnabled is written here on the worker thread before the success runnable is
				// posted.
				MyApplication.wxEnabled = hautologin.wxEnabled;
				WeShopLoginView
				.getHandler(owner.loginView)
				.post(new LoginSuccessRunnable(
						this, hautologin));
			} else {
				WeShopLoginView
				.getHandler(owner.loginView)
				.post(new LoginFailRunnable2(this,
						hautologin));
			}
		} catch (Exception exception) {
			// On an exception a failure message is posted, so the user sees a response.
			exception.printStackTrace();
			WeShopLoginView.getHandler(owner.loginView).post(new Runnable() {
				public void run() {
					Toast.makeText(WeShopLoginView.getActivity(owner.loginView),
							exception.getMessage(), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
