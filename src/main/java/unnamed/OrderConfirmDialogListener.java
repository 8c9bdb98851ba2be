/*
 * On confirmation, completes the URLs of the order item's first two actions and navigates with the
 * second. Each parameter is appended only when its name is not already in the URL, so repeat
 * confirmations do not add it twice. The code expects at least two actions and at least one goods
 * entry.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.WeShopMyOrderView;

final class OrderConfirmDialogListener implements DialogInterface.OnClickListener {
    
    private OrderCancelClickListener owner;
    
    OrderConfirmDialogListener(OrderCancelClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.owner.item.actions.get(1).url.indexOf("itemid") < 0) {
            ActionItem actionItem = this.owner.item.actions.get(1);
            // For example, "x?a=1" with itemId 5 and orderId 7 becomes "x?a=1&itemid=5&OID=7"
            // after this step and the next.
            actionItem.url = new StringBuilder().append(actionItem.url).append("&itemid=").append(this.owner.item.goods.get(0).itemId).toString();
        }
        if (this.owner.item.actions.get(1).url.indexOf("OID") < 0) {
            ActionItem orderActionItem = this.owner.item.actions.get(1);
            orderActionItem.url = new StringBuilder().append(orderActionItem.url).append("&OID=").append(this.owner.item.goods.get(0).orderId).toString();
        }
        // The first action gets the seller id even though only the second is navigated to here;
        // the change stays on the item.
        if (this.owner.item.actions.get(0).url.indexOf("toUID") < 0) {
            ActionItem userActionItem = this.owner.item.actions.get(0);
            userActionItem.url = new StringBuilder().append(userActionItem.url).append("&toUID=").append(this.owner.item.sellerId).toString();
        }
        // reload is set on the second action before navigating, and the order view's callback is
        // passed along.
        this.owner.item.actions.get(1).reload = true;
        Navigator.navigate(this.owner.adapter.activity, this.owner.item.actions.get(1), WeShopMyOrderView.getCallback(this.owner.adapter.view), null, null);
    }
}
