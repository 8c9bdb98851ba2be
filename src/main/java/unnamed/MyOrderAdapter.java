/*
 * Turns the order list into rows of the my-order screen, one per ActionItemHolder. Each valid
 * order shows its shop, its first good's image and description, its price, its number of goods and
 * up to two action buttons. Taps on the first and second buttons go to OrderPayClickListener and
 * OrderCancelClickListener, and a tap on the row goes to FilterTypeClickListener.
 * MyOrderUpdateTask either re-points items to the view's order list or builds a new adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.content.Context;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopMyOrderView;

public final class MyOrderAdapter extends AbstractListAdapter {
    BaseActivity activity;
    final WeShopMyOrderView view;
    /**
     * Backs getCount and getItem; callers may replace it, so it is not fixed to the list given at
     * construction.
     */
    ArrayList items;
    private LayoutInflater inflater;

    public MyOrderAdapter(WeShopMyOrderView view, BaseActivity activity,
                          ImageOptions options, ArrayList items) {
        super(activity, options, items);
        this.items = new ArrayList();
        this.view = view;
        this.activity = activity;
        // The inflater is taken from the activity once and reused for every new row.
        this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    /**
     * Builds a row for one order by reusing the ViewHolder tagged on a recycled row, or by
     * inflating shop_myorder_item and tagging a new holder.
     */
    public final View getItemView(int position, View convertView, ViewGroup parent) {
        MyOrderViewHolder holder;
        ActionItemHolder order = (ActionItemHolder)this.items.get(position);
        // Only non-null orders with a positive id and at least one good get a filled row. For
        // other positions, an empty row is returned.
        if(order != null && (order.id > 0) && (order.goods != null) && (order.goods.size() > 0)) {
            // Only tagged views are reused. The empty placeholder View made for invalid orders has
            // no tag, so a filled row is always built from an inflated layout.
            if(convertView != null && convertView.getTag() != null) {
                holder = (MyOrderViewHolder)convertView.getTag();
            } else {
                holder = new MyOrderViewHolder(this.view);
                convertView = this.inflater.inflate(R.layout.shop_myorder_item, null);
                holder.shopName = ((TextView)convertView.findViewById(R.id.shopname));
                holder.productImage = ((ImageView)convertView.findViewById(R.id.imgGood));
                holder.orderStatus = ((TextView)convertView.findViewById(R.id.txtOrderStatus));
                holder.productName = ((TextView)convertView.findViewById(R.id.desc));
                holder.price = ((TextView)convertView.findViewById(R.id.price));
                holder.quantity = ((TextView)convertView.findViewById(R.id.num));
                holder.actionText = ((TextView)convertView.findViewById(R.id.btn1));
                holder.orderTotal = ((TextView)convertView.findViewById(R.id.btn2));
                convertView.setTag(holder);
            }

            holder.shopName.setText(order.shopName);
            // The image shown is that of the first good, loaded through the activity's action
            // manager.
            this.activity.actionManager.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, order.goods.get(0).imageUrl, 0, 0), holder.productImage, null, 0, 0, null, 0);
            holder.orderStatus.setText(order.statusText);
            holder.productName.setText(order.goods.get(0).description);
            holder.price.setText(order.price.format());
            // The '#' in the shopgoodnumber string is replaced by the number of goods. Example:
            // three goods turn "# items" into "3 items".
            holder.quantity.setText(this.activity.getString(R.string.shopgoodnumber).replace("#", String.valueOf(order.goods.size())));
            // The first button appears only when the order has at least one action, and it shows
            // that action's title.
            if(order.actions != null && order.actions.size() > 0) {
                holder.actionText.setVisibility(View.VISIBLE);
                holder.actionText.setText(order.actions.get(0).title);
                holder.actionText.setOnClickListener(new OrderPayClickListener(this, order));
            } else {
                holder.actionText.setVisibility(View.GONE);
            }

            // The second button needs at least two actions and shows the second action's title.
            if(order.actions != null && order.actions.size() >= 2) {
                holder.orderTotal.setVisibility(View.VISIBLE);
                holder.orderTotal.setText(order.actions.get(1).title);
                holder.orderTotal.setOnClickListener(new OrderCancelClickListener(this, order));
            } else {
                holder.orderTotal.setVisibility(View.GONE);
            }

            // A new listener is set on every bind, so a recycled row never keeps a listener for
            // the order it showed before.
            convertView.setOnClickListener(new FilterTypeClickListener(this, order));
        } else {
            // Invalid orders get a bare View, which takes up the slot without showing anything.
            convertView = new View(this.activity);
        }

        return convertView;
    }
}
