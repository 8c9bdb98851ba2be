// Stand-in for the Alipay mobile payment SDK's AliPay (com.alipay.android.app.sdk.AliPay), which
// no package registry serves. Not the SDK: only what the app uses. The SDK hands the order to
// the Alipay app; this machine has none, so every payment ends unpaid (resultStatus 4000).
// Only a test may decide the next answer, through setNextResultForTest.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;

/**
 * pay blocks like the SDK's and answers "resultStatus={code};memo={text};result={signed order}".
 */
public class AliPay {

	/** The package of the Alipay app that would take the payment. */
	private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

	private static String nextResult;

	private final Activity activity;

	public AliPay(Activity activity, Handler handler) {
		this.activity = activity;
	}

	/** Test hook: the answer of the next pay call (e.g. a paid "resultStatus={9000};..."). */
	public static synchronized void setNextResultForTest(String result) {
		nextResult = result;
	}

	public String pay(String orderInfo) {
		synchronized (AliPay.class) {
			if (nextResult != null) {
				String result = nextResult;
				nextResult = null;
				return result;
			}
		}
		String memo;
		try {
			activity.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
			memo = "the Alipay app cannot be reached from this stand-in";
		} catch (PackageManager.NameNotFoundException e) {
			memo = "the Alipay app is not installed";
		}
		return "resultStatus={4000};memo={" + memo + "};result={}";
	}
}
