/*
 * Backs the order cart list, whose CartItems come in two kinds: seller headers with a set
 * sellerName and product rows without one. getView reuses a recycled view only when its
 * CartViewHolder has the fields the row kind needs, and otherwise inflates the matching layout.
 * Header rows bind a remark box whose edits reach the cart view's remarks through RemarkWatcher.
 * FocusTouchListener records the touched header in selectedPosition so focus can return to it
 * after a rebind. Product rows read their discount lines from the cart view's shippingGroups.
 */
package unnamed;

import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopOrderCartView;

public final class CartAdapter extends BaseAdapter {
    /**
     * The item list is stored by reference rather than copied, so changes the caller makes to it
     * show after notifyDataSetChanged. The inflater is built from the activity passed here.
     */
    public CartAdapter(WeShopOrderCartView view, ArrayList items, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(this.activity);
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * The position is the id, so a row's id changes when items are inserted or removed before it.
     */
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Picks or builds a row view, then binds it. With no recycled view it inflates the layout for
     * the row kind. With a recycled view it keeps that view unless the holder lacks the fields the
     * kind needs, in which case it inflates a new one. For example, a recycled product view
     * offered for a header row has a null holder.sellerName, so a header layout is inflated
     * instead.
     */
    public final View getView(final int position, View view, ViewGroup viewGroup) {
        CartViewHolder holder;
        View container;

        if (view == null) {
            if ((((CartItem) this.items.get(position)).sellerName != null) && (!equals(((CartItem) this.items.get(position)).sellerName))) {
                holder = new CartViewHolder(this.view);
                container = this.inflater.inflate(R.layout.shop_order_cart_headeritem, null);
                holder.sellerName = ((TextView) container.findViewById(R.id.SellerNickName));
                holder.totalPrice = ((TextView) container.findViewById(R.id.SotalPrice));
                holder.remarkInput = ((EditText) container.findViewById(R.id.txtMessage));
            } else {
                holder = new CartViewHolder(this.view);
                container = this.inflater.inflate(R.layout.shop_order_cart_item, null);
                holder.titleText = ((TextView) container.findViewById(R.id.Title));
                holder.quantityText = ((TextView) container.findViewById(R.id.num));
                holder.skuText = ((TextView) container.findViewById(R.id.SkuFullName));
                holder.priceText = ((TextView) container.findViewById(R.id.Price));
                container.findViewById(R.id.ShippingName);
                container.findViewById(R.id.PayName);
                holder.shippingTypeText = (TextView) container.findViewById(R.id.shippingType);
                holder.payTypeText = ((TextView) container.findViewById(R.id.payType));
                holder.discountLayout = ((LinearLayout) container.findViewById(R.id.discount_yufei_layout));
            }
            // Storing the holder in the tag is what lets the recycled branch below recover it with
            // getTag.
            container.setTag(holder);
        } else {
            holder = (CartViewHolder) view.getTag();
            // Only a header holder has sellerName set, so a null sellerName here means the
            // recycled view came from a product row.
            if (((CartItem) this.items.get(position)).sellerName != null && holder.sellerName == null) {
                holder = new CartViewHolder(this.view);
                container = this.inflater.inflate(R.layout.shop_order_cart_headeritem, null);
                holder.sellerName = ((TextView) container.findViewById(R.id.SellerNickName));
                holder.totalPrice = ((TextView) container.findViewById(R.id.SotalPrice));
                holder.remarkInput = ((EditText) container.findViewById(R.id.txtMessage));
                container.setTag(holder);
            } else {
                // A header row with a header holder, or a product row with a product holder, keeps
                // the recycled view as it is.
                container = view;
                if (((CartItem) this.items.get(position)).sellerName == null) {
                    if (holder.titleText == null) {
                        holder = new CartViewHolder(this.view);
                        // The parameter is reassigned to the new view, and container follows it so
                        // the fresh product layout is what gets returned.
                        view = this.inflater.inflate(R.layout.shop_order_cart_item, null);
                        holder.titleText = ((TextView) view.findViewById(R.id.Title));
                        holder.quantityText = ((TextView) view.findViewById(R.id.num));
                        holder.skuText = ((TextView) view.findViewById(R.id.SkuFullName));
                        holder.priceText = ((TextView) view.findViewById(R.id.Price));
                        view.findViewById(R.id.ShippingName);
                        view.findViewById(R.id.PayName);
                        holder.shippingTypeText = ((TextView) view.findViewById(R.id.shippingType));
                        holder.payTypeText = ((TextView) view.findViewById(R.id.payType));
                        holder.discountLayout = ((LinearLayout) view.findViewById(R.id.discount_yufei_layout));
                        view.setTag(holder);
                        container = view;
                    }
                }
            }
        }

        CartItem cartItem = (CartItem) this.items.get(position);
        // This uses the same kind test as the inflation code, so the holder reaching each branch
        // has the fields that branch uses.
        if ((((CartItem) this.items.get(position)).sellerName != null) && (!equals(((CartItem) this.items.get(position)).sellerName))) {
            holder.sellerName.setText(cartItem.sellerName);
            holder.totalPrice.setText(WeShopOrderCartView.getCurrencySymbol(this.view) + String.format("%.2f", cartItem.totalPrice));
            // Each bind sets the touch listener and replaces the text watcher on the remark box.
            holder.remarkInput.setOnTouchListener(new FocusTouchListener(this, position));
            // The previous watcher is kept in the edit box's tag. Without removing it, a recycled
            // box would keep writing typed text into the remark of the item it showed before.
            Object oldWatcher = holder.remarkInput.getTag();
            if (oldWatcher instanceof TextWatcher) {
                holder.remarkInput.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            RemarkWatcher remarkWatcher = new RemarkWatcher(this, cartItem);
            holder.remarkInput.addTextChangedListener(remarkWatcher);
            holder.remarkInput.setTag(remarkWatcher);
            // Focus is cleared on every bind and given back only to the row at selectedPosition,
            // where -1 means no remark box has been touched yet.
            holder.remarkInput.clearFocus();
            if (this.selectedPosition != -1 && this.selectedPosition == position) {
                holder.remarkInput.requestFocus();
            }
        } else {
            holder.titleText.setText(cartItem.title);
            // The text is the quantity, then the piece string, then two spaces; for example, a
            // quantity of 3 shows as 3, the piece label and trailing spaces.
            holder.quantityText.setText(cartItem.quantity + activity.getResources().getString(R.string.piece) + "  ");
            holder.skuText.setText(cartItem.sku);
            holder.priceText.setText(cartItem.price.format());
            if (cartItem.hasDiscount) {
                holder.discountLayout.setVisibility(View.VISIBLE);
                // The discount lines for this row are looked up in the cart view's shippingGroups
                // by the boxed discountKey and drawn into discountLayout.
                this.view.showDiscountRows((List) this.view.shippingGroups.get(Integer.valueOf(cartItem.discountKey)), holder.discountLayout);
            } else {
                holder.discountLayout.setVisibility(View.GONE);
            }

            // Pay and shipping type labels follow the same rule: a flag of 0 hides the view, and
            // any other value shows it with the item's text. Both branches set visibility because
            // a recycled view may carry the other state.
            if (cartItem.payTypeFlag == 0) {
                holder.payTypeText.setVisibility(View.GONE);
            } else {
                holder.payTypeText.setVisibility(View.VISIBLE);
                holder.payTypeText.setText(cartItem.payTypeText);
            }

            if (cartItem.shippingTypeFlag == 0) {
                holder.shippingTypeText.setVisibility(View.GONE);
            } else {
                holder.shippingTypeText.setVisibility(View.VISIBLE);
                holder.shippingTypeText.setText(cartItem.shippingTypeText);
            }
        }
        return container;
    }

    private BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * This field is package-visible so RemarkWatcher can reach the cart view's remarks through the
     * adapter.
     */
    final WeShopOrderCartView view;
    private ArrayList items = new ArrayList();
    /**
     * Holds the position of the header row whose remark box was last touched, written by
     * FocusTouchListener; it stays -1 until any box is touched.
     */
    int selectedPosition = -1;
}
