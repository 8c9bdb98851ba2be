/*
 * Dialog button handler for the last-message list view that only dismisses the dialog. The view
 * passed to its constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.WeShopMessageLastListView;

public final class MessageDialogDismissListener implements DialogInterface.OnClickListener {
    public MessageDialogDismissListener(WeShopMessageLastListView view) {
        super();
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
