package unnamed;

import com.unionpay.UPPayAssistEx;

import org.peldevik.client2791147.WeShopPayActivity;

/**
 * Starts a UnionPay payment for an order.
 */
public final class UnionPayStarter {

	/** 0 when the UnionPay plugin took the order tn; otherwise it must be installed first. */
	public static int startPay(WeShopPayActivity activity, Object spId, Object provider, String tn, String mode) {
		return UPPayAssistEx.startPay(activity, (String) spId, (String) provider, tn, mode);
	}
}
