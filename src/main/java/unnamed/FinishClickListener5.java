/*
 * Close button of the load-error dialog: finishes the activity that hosts the content view whose
 * load failed.
 */
package unnamed;

import android.content.DialogInterface;

final class FinishClickListener5 implements DialogInterface.OnClickListener {
    private ErrorDialogRunnable3 task;

    FinishClickListener5(ErrorDialogRunnable3 task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.task.task.view.context.finish();
    }
}
