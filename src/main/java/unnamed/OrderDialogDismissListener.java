/*
 * Dialog button handler for the my-order view that only dismisses the dialog. The view passed to
 * its constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.WeShopMyOrderView;

public final class OrderDialogDismissListener implements DialogInterface.OnClickListener {
    public OrderDialogDismissListener(WeShopMyOrderView view) {
        super();
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
