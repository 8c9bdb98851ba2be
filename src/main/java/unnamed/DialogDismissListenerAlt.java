/*
 * Button listener that just dismisses the clicked dialog; the CityListLoader2 passed in is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

//关闭对话框
final class DialogDismissListenerAlt implements DialogInterface.OnClickListener {
    DialogDismissListenerAlt(CityListLoader2 loader) {
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
