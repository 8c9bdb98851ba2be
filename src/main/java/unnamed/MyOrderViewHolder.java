package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import org.peldevik.client2791147.view.WeShopMyOrderView;

/**
 * Holder for the views of an order list item
 */

public final class MyOrderViewHolder {
    
    TextView orderStatus;
    TextView shopName;
    TextView orderTotal;
    TextView actionText;
    TextView productName;
    TextView price;
    TextView quantity;
    ImageView productImage;
    
    /**
     * The view argument is not stored, and all fields start null.
     */
    MyOrderViewHolder(WeShopMyOrderView view) {
    }
}
