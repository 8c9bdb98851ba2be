/*
 * Started on its own thread by AddressResultListener2 when the receiver address changes. It builds
 * the freight calculator URL from the cart id, the receiver's city and the stored receiver id,
 * then loads the JSON through HttpHelper. The result is posted to the cart view's handler as a
 * ShippingFeeApplier, and exceptions are only printed.
 */
package unnamed;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.view.WeShopOrderCartView;

final class ShippingFeeFetcher implements Runnable {
    ShippingFeeFetcher(AddressResultListener2 addressResultListener2, ReceiverInfo receiverInfo) {
        this.listener = addressResultListener2;
        this.receiver = receiverInfo;
    }

    public final void run() {
        try {
            BaseActivity baseActivity = WeShopOrderCartView.getActivity(this.listener.view);
            String cartId = WeShopOrderCartView.getCartId(this.listener.view);
            int cityId = this.receiver.city;
            // The receiver id is read back from the view, where the listener set it to the chosen
            // address id before starting this thread.
            long receiverId = WeShopOrderCartView.getReceiverId(this.listener.view);
            String url = ServerConfig.getBaseUrl(baseActivity, "") + "/weshop/order/WsOrderCartYunfeiCalculator." + ServerConfig.extension + "?&cartId=" + cartId + "&cityId=" + cityId + "&receiverId=" + receiverId + ServerConfig.getCommonParams(baseActivity);
            CartSellerList sellerList = new CartSellerList(HttpHelper.loadJson(baseActivity, url, 0, true, false));
            WeShopOrderCartView.getHandler(this.listener.view).post(new ShippingFeeApplier(this, sellerList));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final AddressResultListener2 listener;
    private ReceiverInfo receiver;
}
