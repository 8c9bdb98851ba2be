/*
 * Holds one named amount line for the order submit view as two strings; the constructor does not
 * keep its argument.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopOrderSubmitView;

public final class OrderPriceInfo {
    public OrderPriceInfo(WeShopOrderSubmitView view) {
    }

    public String name;
    public String amountText;
}
