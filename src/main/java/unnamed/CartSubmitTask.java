/*
 * Runs on its own thread and first appends seller remarks to the view. It then builds the
 * WsOrderCartSubmit URL from the view's cart id, address, phone, receiver id and order identity,
 * loads the JSON response synchronously and parses it into OnlinePayInfo. On success it sets
 * activity result 10009 and opens either the payment page with the returned TIDs or a BaseActivity
 * page of action type 200003. On failure it posts CartSubmitResultRunnable to the handler. The
 * progress dialog from CartSubmitClickListener is dismissed once the response is parsed, or in the
 * catch block if anything throws.
 */
package unnamed;

import android.content.Intent;

import java.net.URLEncoder;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.WeShopPayActivity;
import org.peldevik.client2791147.view.WeShopOrderCartView;

/**
 * Submits the cart order, then opens the payment page or the order result page.
 */

final class CartSubmitTask implements Runnable {

    final CartSubmitRunnable outer;

    CartSubmitTask(CartSubmitRunnable runnable) {
        this.outer = runnable;
    }

    @Override
    public final void run() {
        try {
            BaseActivity activity = WeShopOrderCartView.getActivity(this.outer.outer.view);
            // Only non-empty remarks are added, each as "&sellerComment_<itemId>=<encoded remark>",
            // before the submit URL is built.
            for (int p = 0; p < this.outer.outer.view.remarks.size(); p++) {
                if (!this.outer.outer.view.remarks.get(p).remark.equals("")) {
                    WeShopOrderCartView.appendParam(this.outer.outer.view, "&sellerComment_" + this.outer.outer.view.remarks.get(Integer.valueOf(p)).itemId + "=" + URLEncoder.encode(this.outer.outer.view.remarks.get(Integer.valueOf(p)).remark));
                }
            }
            String cartId = WeShopOrderCartView.getCartId(this.outer.outer.view);
            String address = WeShopOrderCartView.getAddressParam(this.outer.outer.view);
            String tel = WeShopOrderCartView.getTelParam(this.outer.outer.view);
            long receiverId = WeShopOrderCartView.getReceiverId(this.outer.outer.view);
            String identity = WeShopOrderCartView.getCartInfo(this.outer.outer.view).orderIdentity;
            // The address and phone values each pass through URLEncoder.encode before
            // concatenation, while the cart id, receiver id and order identity go in as they are;
            // ServerConfig's common parameters come last.
            String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/order/WsOrderCartSubmit." + ServerConfig.extension + "?CartID=" + cartId
                    + URLEncoder.encode(address) + URLEncoder.encode(tel) + "&ReceiverId=" + receiverId
                    + "&OrderIdentity=" + identity + ServerConfig.getCommonParams(activity);
            // This is a blocking network call on this worker thread; a failure here or while
            // parsing falls through to the catch block.
            JsonObject response = HttpHelper.loadJson(activity, url, 0, true, false);
            OnlinePayInfo result = new OnlinePayInfo(response);
            // The dialog is dismissed before branching, so both the success path and the
            // server-failure path close it.
            WeShopOrderCartView.getProgressDialog(this.outer.outer.view).dismiss();
            if (result.statusInfo.success) {
                Intent intent = new Intent();
                // The result code is set, with an empty intent, before the next page is opened.
                WeShopOrderCartView.getActivity(this.outer.outer.view).setResult(10009, intent);
                if (result.onlinePay) {
                    Intent payIntent = new Intent(WeShopOrderCartView.getActivity(this.outer.outer.view), WeShopPayActivity.class);
                    payIntent.putExtra("TIDs", result.tids);
                    // This uses the same request code 60234 as the non-online-pay page and the
                    // new-address page.
                    WeShopOrderCartView.getActivity(this.outer.outer.view).startActivityForResult(payIntent, 60234);
                } else {
                    Intent resultIntent = new Intent(WeShopOrderCartView.getActivity(this.outer.outer.view), BaseActivity.class);
                    ActionItem actionItem = new ActionItem();
                    actionItem.type = 200003;
                    resultIntent.putExtra("buyok", true);
                    resultIntent.putExtra("ActionItem", actionItem);
                    WeShopOrderCartView.getActivity(this.outer.outer.view).startActivityForResult(resultIntent, 60234);
                }
            } else {
                // The failure message is posted to the view's handler because this code runs on a
                // worker thread.
                WeShopOrderCartView.getHandler(this.outer.outer.view).post(new CartSubmitResultRunnable(this, result));
            }
        } catch (Exception e) {
            // An exception only closes the dialog and prints the trace; no message reaches the
            // user.
            WeShopOrderCartView.getProgressDialog(this.outer.outer.view).dismiss();
            e.printStackTrace();
        }
    }
}
