package unnamed;

import android.content.DialogInterface;

/**
 * A {@link DialogInterface.OnClickListener} that dismisses the parent dialog.
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * Creates a new instance for the parent task.
     */
    DismissDialogListener(PayTask2 ref) {}

    /**
     * Dismisses the parent dialog.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
