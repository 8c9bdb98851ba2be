package unnamed;

import org.peldevik.client2791147.WeShopPayActivity;

/**
 * Represents a item in a payment channel list.
 */
public final class PayItem {
    /**
     * The display string of the item.
     */
    String label;

    /**
     * The payment type of the item.
     */
    int payType;

    /**
     * Creates a new instance with the display string and payment type.
     * 
     * @param activity
     *            the parent activity
     * @param label
     *            the display string of the item
     * @param payType
     *            the payment type of the item
     */
    public PayItem(WeShopPayActivity activity, String label, int payType) {
        super();
        this.label = label;
        this.payType = payType;

    }
}
