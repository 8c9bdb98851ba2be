/*
 * Applies a price response to the order submit view, reached through the PriceRefreshTask's owner
 * chain. On success it applies the response, then updates the shipping amount and the discount
 * amount when each is present. Each update resets and refreshes the matching text view and
 * rewrites the total with two decimals. On failure it shows an error dialog with the response's
 * status message.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopOrderSubmitView;

final class OrderSubmitUpdater implements Runnable {
    OrderSubmitUpdater(PriceRefreshTask owner, ResponseData info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void run() {
        if (this.info.status.success) {
            WeShopOrderSubmitView.applyPriceResponse(this.owner.owner.view, this.info);
            // Shipping is applied only when its code is positive and its detail carries a
            // non-empty amount string, which is parsed as a double. For example, "8.5" sets
            // shipping to 8.5, and the total is then shown with %.2f, so a total of 12.5 reads
            // 12.50.
            if (this.info.shipping.code > 0 && this.info.shipping.detail != null && this.info.shipping.detail.amount != null && !this.info.shipping.detail.amount.equals("")) {
                WeShopOrderSubmitView.resetText(this.owner.owner.view, WeShopOrderSubmitView.getShippingView(this.owner.owner.view));
                WeShopOrderSubmitView.setShipping(this.owner.owner.view, Double.parseDouble(this.info.shipping.detail.amount));
                WeShopOrderSubmitView.refreshText(this.owner.owner.view, WeShopOrderSubmitView.getShippingView(this.owner.owner.view));
                WeShopOrderSubmitView.getTotalView(this.owner.owner.view).setText(
                    WeShopOrderSubmitView.getCurrencySymbol(this.owner.owner.view) + String.format("%.2f", Double.valueOf(WeShopOrderSubmitView.getTotalAmount(this.owner.owner.view)))
                );
            }
            // The total is written again after the discount update, so it shows whatever
            // getTotalAmount returns once both shipping and discount are set.
            if (this.info.discount != null && this.info.discount.fee != null && !this.info.discount.fee.amount.equals("")) {
                WeShopOrderSubmitView.resetText(this.owner.owner.view, WeShopOrderSubmitView.getDiscountView(this.owner.owner.view));
                WeShopOrderSubmitView.setDiscountAmount(this.owner.owner.view, Double.parseDouble(this.info.discount.fee.amount));
                WeShopOrderSubmitView.refreshText(this.owner.owner.view, WeShopOrderSubmitView.getDiscountView(this.owner.owner.view));
                WeShopOrderSubmitView.getTotalView(this.owner.owner.view).setText(
                    WeShopOrderSubmitView.getCurrencySymbol(this.owner.owner.view) + String.format("%.2f", Double.valueOf(WeShopOrderSubmitView.getTotalAmount(this.owner.owner.view)))
                );
            }
        } else {
            // The dialog title comes from the view, and the body is the server's status message.
            WeShopOrderSubmitView.showErrorDialog(this.owner.owner.view, WeShopOrderSubmitView.getErrorTitle(this.owner.owner.view), this.info.status.message);
        }
    }

    private PriceRefreshTask owner;
    private ResponseData info;
}
