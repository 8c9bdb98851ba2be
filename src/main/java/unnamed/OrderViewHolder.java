/*
 * Holds a WeShopMyOrderView and forwards each OrderInfo to its bind method.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopMyOrderView;

public class OrderViewHolder {
    public final WeShopMyOrderView orderView;

    public OrderViewHolder(WeShopMyOrderView orderView2) {
        orderView = orderView2;
    }

    public void bindOrder(OrderInfo order) {
        orderView.bind(order);
    }

}
