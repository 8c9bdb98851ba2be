/*
 * Dialog button handler for ErrorDialogRunnable2 that finishes the registering task's context; it
 * casts that context to Activity, so the context must be one.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishActivityListener implements DialogInterface.OnClickListener
{
    private ErrorDialogRunnable2 runnable;

    FinishActivityListener(ErrorDialogRunnable2 runnable)
    {
        this.runnable = runnable;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        ((Activity)runnable.task.context).finish();
    }
}
