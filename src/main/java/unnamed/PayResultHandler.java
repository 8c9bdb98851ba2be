/*
 * Handles messages whose what is 1 and whose obj is a payment result string: it dismisses the
 * progress dialog, extracts the resultStatus value, verifies the signature with the adapter's
 * signKey, and then either finishes the activity with uiControl as the result or shows an alert.
 * Other message codes go only to the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import org.peldevik.client2791147.PaylistActivity;
import org.peldevik.client2791147.R;

public final class PayResultHandler extends Handler {

	private PaylistActivity activity;

	public PayResultHandler(PaylistActivity paylistActivity) {
		activity = paylistActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			String payResult = (String) msg.obj;

			switch (msg.what) {
			case 1:
				activity.dismissProgress();

				try {
					// The status is the text after resultStatus= up to and including the next
					// closing brace, so resultStatus={9000} yields {9000}.
					int searchindex = payResult.indexOf("resultStatus=");
					int validindex = searchindex + "resultStatus=".length();
					int validindex2 = payResult.indexOf("}", validindex);
					String resultStatus = payResult.substring(validindex, +validindex2 + 1);

					PayResultParser parser = new PayResultParser(payResult);

					if (parser.checkSign(PaylistActivity.getAdapter(activity).signKey) == 1) {
						ApiClient.showAlertDialog(
								activity,
								activity.getString(R.string.prompt),
								activity.getResources().getString(R.string.check_sign_failed),
								android.R.drawable.ic_dialog_alert);
					} else {
						if (resultStatus.equals("{9000}")) {
							activity.setResult(activity.actionItem.uiControl);
							activity.finish();
						} else {
							// Other statuses look up a string resource named alpay_error_ plus the
							// code without its braces, so {4000} looks up alpay_error_4000.
							ApiClient.showAlertDialog(
									activity,
									activity.getString(R.string.prompt),
									activity.getString(activity.getResources().getIdentifier("alpay_error_"
											+ resultStatus.substring(1, resultStatus.length() - 1), "string",
											activity.getPackageName())), R.drawable.infoicon);
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
					ApiClient.showAlertDialog(activity, activity.getString(R.string.prompt), payResult, R.drawable.infoicon);
				}
				break;
			}

			super.handleMessage(msg);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

}
