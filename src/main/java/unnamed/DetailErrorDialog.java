/*
 * Runs on the page handler to show an alert after a failed detail load, with the exception message
 * as text, a retry button that starts loading again and a close button that finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.CommodityDetailPageView;

final class DetailErrorDialog implements Runnable {
	
	final DetailHtmlLoader parent;
	
	private Exception e;

	DetailErrorDialog(DetailHtmlLoader parent, Exception e) {
		this.parent = parent;
		this.e = e;
	}

	@Override
	public final void run() {
		try {
			new AlertDialog.Builder(CommodityDetailPageView.getActivity(this.parent.view))
					.setIcon(R.drawable.icon32x32)
					.setTitle(R.string.prompt)
					.setMessage(e.getMessage())
					.setPositiveButton(R.string.retry,
                    		new DetailRetryListener(this))
                    .setNegativeButton(R.string.close,
                    		new DetailErrorCloseListener(this))
                    .show();
		} catch (Exception ex) {
			// Any failure while building or showing the alert is printed and swallowed, so the
			// posted task ends without throwing.
			ex.printStackTrace();
		}
	}
}
