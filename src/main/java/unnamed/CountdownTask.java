/*
 * Counts down on a background thread and shows the remaining seconds on the login view's send
 * button, which stays disabled while the count runs. onPreExecute disables the button, countdown
 * publishes one value per second, onProgressUpdate puts that value into the string resource in
 * place of '#', and onPostExecute enables the button again with the resend label.
 */
package unnamed;

import android.os.AsyncTask;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopLoginView;

public final class CountdownTask extends AsyncTask {
	
	private WeShopLoginView view;

	CountdownTask(WeShopLoginView weshoploginview) {
		super();
		view = weshoploginview;
	}

	protected final Object doInBackground(Object[] aobj) {
		return countdown((Integer[]) aobj);
	}

	protected final void onPostExecute(Object obj) {
		WeShopLoginView.getSendButton(view).setEnabled(true);
		WeShopLoginView.getSendButton(view).setText(R.string.resend);
	}

	protected final void onProgressUpdate(Object[] aobj) {
		Integer ainteger[] = (Integer[]) aobj;
		WeShopLoginView.getSendButton(view)
				.setText(
						WeShopLoginView.getActivity(view)
								.getString(R.string.shoploginreg)
								.replace("#", new StringBuilder(
										String.valueOf(ainteger[0])).toString()));
	}

	protected final void onPreExecute() {
		WeShopLoginView.getSendButton(view).setEnabled(false);
	}

	private Void countdown(Integer... aint) {
		// The count starts at the first argument and includes zero, so an argument of 60 publishes
		// 61 values and takes about 61 seconds.
		for (int j = aint[0].intValue(); j >= 0; j--) {
			Integer ainteger[] = new Integer[1];
			ainteger[0] = Integer.valueOf(j);
			publishProgress(ainteger);

			try {
				Thread.sleep(1000L);

			} catch (InterruptedException interruptedexception) {
				interruptedexception.printStackTrace();
			}
		}
		return null;
	}
}
