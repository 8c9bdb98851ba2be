package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.alipay.android.app.sdk.AliPay;
import com.unionpay.UPPayAssistEx;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.PaylistActivity;
import org.peldevik.client2791147.WeShopPayActivity;

/**
 * Hands payments to the pay services: Alipay answers on a worker thread through a handler
 * message, UnionPay runs in its plugin app.
 */
public final class PayListUtil {

	/**
	 * Pays orderInfo with Alipay; the result string reaches handler as message what. Returns
	 * whether the payment started.
	 */
	public final boolean pay(String orderInfo, Handler handler, int what, WeShopPayActivity activity) {
		return startAlipay(orderInfo, handler, what, activity);
	}

	static boolean startAlipay(final String orderInfo, final Handler handler, final int what, final Activity activity) {
		// AliPay.pay blocks until the payment ends, so it must not run on the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = new AliPay(activity, handler).pay(orderInfo);
				handler.sendMessage(handler.obtainMessage(what, result));
			}
		}).start();
		return true;
	}

	/** 0 when the UnionPay plugin took the order tn; otherwise it must be installed first. */
	public static int startUnionPay(PaylistActivity activity, Object spId, Object provider, String tn, String mode) {
		return UPPayAssistEx.startPay(activity, (String) spId, (String) provider, tn, mode);
	}

	/** Installs the UnionPay plugin. */
	public static void refresh(BaseActivity activity) {
		UPPayAssistEx.installUPPayPlugin(activity);
	}
}
