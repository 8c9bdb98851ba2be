/*
 * Retry button handler for the load-error dialog: runs the page's load task again on a new thread
 * and shows the loading dialog.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.PersonDetailPageView;

final class ErrorRetryListener2 implements android.content.DialogInterface.OnClickListener {
    private ErrorDialogTask4 errorTask;

    ErrorRetryListener2(ErrorDialogTask4 errorTask) {
        this.errorTask = errorTask;
    }

    public final void onClick(DialogInterface dialog, int which) {
        (new Thread(PersonDetailPageView.getLoadTask(this.errorTask.owner.personDetailPageView))).start();
        PersonDetailPageView.getLoadingDialog(this.errorTask.owner.personDetailPageView).show();
    }
}
