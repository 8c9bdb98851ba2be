/*
 * Dialog button handler that finishes the activity held by its ErrorDialogRunnable owner.
 */
package unnamed;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
    private ErrorDialogRunnable owner;

    ExitClickListener(ErrorDialogRunnable parent) {
        this.owner = parent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.activity.finish();
    }
}
