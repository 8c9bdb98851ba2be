/*
 * A dialog button listener whose click does nothing; it does not keep its BaseActivity constructor
 * argument.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.BaseActivity;

public final class EmptyDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public EmptyDialogClickListener(BaseActivity baseActivity) {
    }
    
    public final void onClick(DialogInterface dialogInterface, int i) { }
}
