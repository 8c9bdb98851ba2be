/*
 * One fee line of a shipping group: an id that ShippingFeeApplier matches to a seller, plus a
 * label and amount text.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopOrderCartView;

public final class ShippingLine {
    public ShippingLine(WeShopOrderCartView view) {
    }

    public int itemId;
    public String label;
    public String amountText;
}
