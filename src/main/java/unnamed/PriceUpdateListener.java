/*
 * Rewrites the detail page's price text whenever the counted quantity changes.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class PriceUpdateListener implements CountChangeListener {
    private WeShopDetailPageView view;

    public PriceUpdateListener(WeShopDetailPageView detailPageView) {
        this.view = detailPageView;
    }

    @Override
    public final void onCountChanged(int quantity) {
        // The quantity argument is not used, and the value is read back from the quantity range
        // instead. Example: 3 × 12.5 gives the currency followed by 37.50. String.format uses the
        // default locale, so the decimal separator may vary.
        WeShopDetailPageView.getPriceText(view).setText(
                WeShopDetailPageView.getDetail(view).item.price.currency
                + String.format("%.2f", WeShopDetailPageView.getQuantityRange(view).getValue() * WeShopDetailPageView.getUnitPrice(view))
        );
    }
}
