/*
 * Dialog button listener that only dismisses the dialog it is attached to; the view passed to the
 * constructor is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.WeShopUserInfoView;

public final class DismissDialogListener8 implements DialogInterface.OnClickListener {
    public DismissDialogListener8(WeShopUserInfoView weShopUserInfoView) {
        
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
