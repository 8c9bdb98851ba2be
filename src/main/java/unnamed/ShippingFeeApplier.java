/*
 * Applies a cart shipping fee response on the cart view's handler. On success it labels the first
 * line of each shipping group from the matching seller's freight and refreshes the cart list. It
 * then resets the total to the shipping sum, adds each positive freight amount and shows the total
 * with two decimals. A failed status shows the server message instead.
 */
package unnamed;

import java.util.ArrayList;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopOrderCartView;

final class ShippingFeeApplier implements Runnable {
    ShippingFeeApplier(ShippingFeeFetcher shippingFeeFetcher, CartSellerList cartSellerList) {
        this.fetcher = shippingFeeFetcher;
        this.result = cartSellerList;
    }

    public final void run() {
        if (this.result.statusInfo.success) {
            for (int i = 0; i < this.fetcher.listener.view.shippingGroups.size(); i++) {
                // Only the first ShippingLine of each group is updated, and its itemId is matched
                // against each seller's sellerUid.
                ShippingLine shippingLine = (ShippingLine) ((ArrayList) this.fetcher.listener.view.shippingGroups.get(i)).get(0);
                for (int j = 0; j < this.result.sellers.size(); j++) {
                    if (shippingLine.itemId == ((SellerFreight) this.result.sellers.get(j)).sellerUid) {
                        // Codes -1 and 0 use the shipping price string as label and the freight
                        // text as amount. Code 1 uses the freight text as label and the formatted
                        // detail as amount. Other codes leave the line unchanged, and each
                        // continue moves on to the next seller.
                        switch (((SellerFreight) this.result.sellers.get(j)).freight.code) {
                            case -1:
                            case 0:
                                shippingLine.label = WeShopOrderCartView.getActivity(this.fetcher.listener.view).getResources().getString(R.string.shippingprice);
                                shippingLine.amountText = ((SellerFreight) this.result.sellers.get(j)).freight.text;
                                continue;
                            case 1:
                                shippingLine.label = ((SellerFreight) this.result.sellers.get(j)).freight.text;
                                shippingLine.amountText = ((SellerFreight) this.result.sellers.get(j)).freight.detail.format();
                                continue;
                            default:
                                continue;
                        }
                    }
                }
            }

            this.fetcher.listener.adapter.notifyDataSetChanged();
            // The total is reset here before the loop below adds freight, so the additions start
            // from getShippingSum rather than the previous total.
            WeShopOrderCartView.setTotalAmount(this.fetcher.listener.view, WeShopOrderCartView.getShippingSum(this.fetcher.listener.view));

            for (int j = 0; j < this.result.sellers.size(); j++) {
                Freight freightInfo = ((SellerFreight) this.result.sellers.get(j)).freight;
                // Only positive codes with a non-empty amount count. For example, sellers with
                // amounts "5" and "3.5" add 8.5, while a seller with code 0 adds nothing.
                if (freightInfo.code > 0 && freightInfo.detail != null && freightInfo.detail.amount != null && !freightInfo.detail.amount.equals("")) {
                    WeShopOrderCartView.addShippingTotal(this.fetcher.listener.view, Double.parseDouble(freightInfo.detail.amount));
                }
            }

            WeShopOrderCartView.getTotalView(this.fetcher.listener.view).setText(WeShopOrderCartView.getCurrencySymbol(this.fetcher.listener.view) + String.format("%.2f", WeShopOrderCartView.getTotalAmount(this.fetcher.listener.view)));
        } else {
            WeShopOrderCartView.showMessage(this.fetcher.listener.view, WeShopOrderCartView.getActivity(this.fetcher.listener.view), this.result.statusInfo.message);
        }
    }

    private ShippingFeeFetcher fetcher;
    private CartSellerList result;
}
