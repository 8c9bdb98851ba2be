/*
 * Dialog button handler for the cart view that only dismisses the dialog it is attached to; the
 * constructor does not keep the view passed to it.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.WeShopOrderCartView;

public final class DismissCartDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    public DismissCartDialogListener(WeShopOrderCartView view) {
    }
}
