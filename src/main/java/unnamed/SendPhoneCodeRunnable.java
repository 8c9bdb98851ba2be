/*
 * Worker-thread request that URL-encodes the phone field, builds the send-code URL and loads JSON,
 * reading only its StatusInfo object. Success posts nothing, a reported failure posts
 * SendCodeResultRunnable, and an exception posts a toast with the exception message to the login
 * view's handler.
 */
package unnamed;

import java.net.URLEncoder;

import android.widget.Toast;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.view.WeShopLoginView;

final class SendPhoneCodeRunnable implements Runnable {
	
	final LoginSendCodeClickListener owner;

	SendPhoneCodeRunnable(
			LoginSendCodeClickListener loginsendcodeclicklistener) {
		super();
		owner = loginsendcodeclicklistener;
	}

	public final void run() {
		try {
			BaseActivity baseactivity = WeShopLoginView
					.getActivity(owner.loginView);
			String s = URLEncoder.encode(WeShopLoginView
					.getPhoneEdit(owner.loginView).getText()
					.toString(), "UTF-8");
			String s1 = "";
			s1 = new StringBuilder(
					String.valueOf(ServerConfig
							.getBaseUrl(baseactivity, s1)))
					.append("/weshop/login/WsUserLoginSendPhoneCode.")
					.append(ServerConfig.extension)
					.append("?phone=").append(s)
					.append(ServerConfig
							.getCommonParams(baseactivity))
					.toString();
			PageResult hsendphonecode = new PageResult(
					HttpHelper.loadJson(
							baseactivity, s1, 0, true,
							false).getObject("StatusInfo"));
			// Success stays silent; the countdown started by the same click already shows on the
			// button.
			if (hsendphonecode.success)
				return;
			WeShopLoginView.getHandler(owner.loginView)
					.post(new SendCodeResultRunnable(
							this, hsendphonecode));
			return;
		} catch (Exception exception) {
			exception.printStackTrace();
			// The activity is read before posting, so the toast runnable only needs the captured
			// reference.
			final BaseActivity activity = WeShopLoginView
					.getActivity(owner.loginView);
			WeShopLoginView.getHandler(owner.loginView)
					.post(new Runnable() {
						public void run() {
							Toast.makeText(activity,
									exception.getMessage(),
									Toast.LENGTH_SHORT).show();
						}
					});
		}
	}
}
