/*
 * Retry button of ErrorDialogTask's dialog: it shows the progress dialog again and runs the view's
 * loader task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.ActionView;

final class RetryClickListener2 implements DialogInterface.OnClickListener {
    private ErrorDialogTask errorTask;

    RetryClickListener2(ErrorDialogTask errorTask) {
        this.errorTask = errorTask;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ActionView.getProgressDialog(this.errorTask.loader.actionView).show();
        new Thread(ActionView.getLoaderTask(this.errorTask.loader.actionView)).start();
    }
}
