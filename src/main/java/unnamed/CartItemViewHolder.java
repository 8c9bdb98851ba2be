/*
 * Holds the child views of one cart row so they are looked up once and reused on later binds; the
 * constructor keeps nothing from its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.peldevik.client2791147.view.WeShopCartView;

public final class CartItemViewHolder {

	LinearLayout detailLayout; ImageView checkBox; TextView titleView;
	LinearLayout rootLayout; ImageView picture; TextView timeView; TextView subtotalView; TextView priceView; TextView countView; TextView numberView; TextView unitView;

	CartItemViewHolder(WeShopCartView view) {}
}
