/*
 * Dialog button listener whose only action is dismissing the dialog; the loader argument is
 * ignored.
 */
package unnamed;

import android.content.DialogInterface;

// 关闭对话框
final class DialogDismissListener2 implements DialogInterface.OnClickListener {
    DialogDismissListener2(CityListLoader2 loader) {
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
