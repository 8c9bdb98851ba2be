/*
 * Caches the child views of one cart row. A header row sets sellerName, totalPrice and
 * remarkInput, and a product row sets the others. CartAdapter tests which fields are null to tell
 * the two kinds apart.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.peldevik.client2791147.view.WeShopOrderCartView;

public final class CartViewHolder {
    CartViewHolder(WeShopOrderCartView view) {
    }

    TextView sellerName;
    TextView totalPrice;
    TextView titleText;
    TextView quantityText;
    TextView skuText;
    TextView priceText;
    TextView shippingTypeText;
    TextView payTypeText;
    EditText remarkInput;
    LinearLayout discountLayout;
}
