/*
 * Click handler that checks the phone field, then starts the code request on a new thread and a
 * 60-second countdown on the send button.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopLoginView;

public final class LoginSendCodeClickListener implements View.OnClickListener {
	
	final WeShopLoginView loginView;

	public LoginSendCodeClickListener(
			final WeShopLoginView weshoploginview) {
		super();
		loginView = weshoploginview;
	}

	public final void onClick(View v) {
		if (WeShopLoginView.getPhoneEdit(loginView)
				.getText().length() == 0) {
			Toast.makeText(
					WeShopLoginView.getActivity(loginView),
					R.string.shoperror3,
					Toast.LENGTH_LONG).show();
			return;
		}
		// Only an input of exactly 11 characters passes; an empty field is caught first so that it
		// gets its own message.
		if (WeShopLoginView.getPhoneEdit(loginView)
				.getText().length() != 11) {
			Toast.makeText(
					WeShopLoginView.getActivity(loginView),
					R.string.shoperror4,
					Toast.LENGTH_LONG).show();
			return;
		} else {
			new Thread(
					new SendPhoneCodeRunnable(
							this)).start();
			// executeOnExecutor with the shared thread pool lets the countdown start at once
			// instead of waiting behind other AsyncTasks on the serial executor.
			new CountdownTask(loginView)
					.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, new Integer[] { Integer
							.valueOf(60) });
		}
	}
}
