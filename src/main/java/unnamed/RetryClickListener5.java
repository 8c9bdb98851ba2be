/*
 * Retry button of the load-error dialog: reruns the content view's shared loadContent task on a
 * new background thread.
 */
package unnamed;

import android.content.DialogInterface;

final class RetryClickListener5 implements DialogInterface.OnClickListener {
    private ErrorDialogRunnable3 task;

    RetryClickListener5(ErrorDialogRunnable3 task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new Thread(this.task.task.view.loadContent).start();
    }
}
