/*
 * Asks the user to confirm an order's second action before it is carried out. The dialog's message
 * is the ensure string, that action's title and a question mark. OK goes to
 * OrderConfirmDialogListener, which receives this listener, and Cancel only dismisses.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import org.peldevik.client2791147.R;

final class OrderCancelClickListener implements View.OnClickListener {
    final MyOrderAdapter adapter;
    final ActionItemHolder item;

    OrderCancelClickListener(MyOrderAdapter orderAdapter, ActionItemHolder order) {
        this.adapter = orderAdapter;
        this.item = order;
    }

    public final void onClick(View v) {
        // The dialog cannot be cancelled, so it closes only through one of its two buttons.
        new AlertDialog.Builder(this.adapter.activity).setTitle(this.adapter.activity.getResources().getString(R.string.prompt))
                .setMessage(this.adapter.activity.getResources().getString(R.string.ensure) + this.item.actions.get(1).title +
                        "?")
                .setPositiveButton(this.adapter.activity.getResources().getString(R.string.button_ok), new OrderConfirmDialogListener(this))
                .setNegativeButton(this.adapter.activity.getResources().getString(R.string.cancel), new OrderConfirmDismissListener(this))
                .setCancelable(false).show();
    }
}
