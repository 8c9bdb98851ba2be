/*
 * Dismisses the dialog whichever button was pressed; the constructor ignores the view it receives
 * and the class holds no state.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.WeShopMessageHistroyListView;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    
    public DialogDismissClickListener(WeShopMessageHistroyListView view) {
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
