/*
 * Close button handler for ErrorDialogTask's dialog: it finishes the activity that hosts the
 * loader's ActionView.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.ActionView;

final class CloseClickListener implements DialogInterface.OnClickListener {
    private ErrorDialogTask errorTask;

    CloseClickListener(ErrorDialogTask errorTask) {
        this.errorTask = errorTask;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ActionView.getActivity(this.errorTask.loader.actionView).finish();
    }
}
