/*
 * Cancel button handler of the order action confirmation dialog; it only dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class OrderConfirmDismissListener implements DialogInterface.OnClickListener {
    OrderConfirmDismissListener(OrderCancelClickListener listener) {
        super();
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
