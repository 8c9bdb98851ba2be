/*
 * Public dialog button listener that only dismisses its dialog; the WeShopShopHomeView argument is
 * not kept.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.WeShopShopHomeView;

public final class ShopDialogDismissListener implements
        DialogInterface.OnClickListener {

    public ShopDialogDismissListener(WeShopShopHomeView view) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
