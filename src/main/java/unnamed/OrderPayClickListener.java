/*
 * Completes the params of an order's first action with the first good's item id and order id and
 * the seller id, then navigates to that action.
 */
package unnamed;

import android.view.View;

final class OrderPayClickListener implements View.OnClickListener {
    private MyOrderAdapter adapter;
    private ActionItemHolder item;

    OrderPayClickListener(MyOrderAdapter orderAdapter, ActionItemHolder order) {
        this.adapter = orderAdapter;
        this.item = order;
    }

    public final void onClick(View v) {
        // Each key is added only when its text is missing from the params. The new text is written
        // into the stored action, so later taps find the keys already there and do not add them
        // again. Example: "&a=1" becomes "&a=1&itemid=…&OID=…&toUID=…".
        if(this.item.actions.get(0).params.indexOf("itemid") < 0) {
            ActionItem action = this.item.actions.get(0);
            action.params = action.params + "&itemid=" + this.item.goods.get(0).itemId;
        }

        if(this.item.actions.get(0).params.indexOf("OID") < 0) {
            ActionItem action = this.item.actions.get(0);
            action.params = action.params + "&OID=" + this.item.goods.get(0).orderId;
        }

        if(this.item.actions.get(0).params.indexOf("toUID") < 0) {
            ActionItem action = this.item.actions.get(0);
            action.params = action.params + "&toUID=" + this.item.sellerId;
        }

        Navigator.navigate(this.adapter.activity, this.item.actions.get(0), null);
    }
}
