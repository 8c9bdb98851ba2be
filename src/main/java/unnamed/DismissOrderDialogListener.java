/*
 * Dialog button handler for the order submit view that only dismisses the clicked dialog; its
 * constructor argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.WeShopOrderSubmitView;

public final class DismissOrderDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public DismissOrderDialogListener(WeShopOrderSubmitView view) {
    }
}
