package unnamed;

import android.os.Handler;

import org.peldevik.client2791147.PaylistActivity;

/**
 * Pays a bill of the pay list with Alipay.
 */
public final class PayExecutor {

	/** The result string reaches handler as message what; returns whether the payment started. */
	public final boolean execute(String orderInfo, Handler handler, int what, PaylistActivity activity) {
		return PayListUtil.startAlipay(orderInfo, handler, what, activity);
	}
}
