/*
 * Runnable posted by RegisterTask when registration returns a failing status. It shows the
 * server's status message in a dialog whose only button finishes the task's activity.
 */
package unnamed;

import android.app.AlertDialog;

import org.peldevik.client2791147.R;

final class ErrorDialogRunnable2 implements Runnable
{
    final RegisterTask task;

    ErrorDialogRunnable2(RegisterTask task)
    {
        this.task = task;
    }

    public final void run()
    {
        new AlertDialog.Builder(task.context)
                .setIcon(R.drawable.icon32x32)
                .setTitle(R.string.prompt)
                .setMessage(task.result.status.message)
                .setPositiveButton(R.string.closeapp, new FinishActivityListener(this))
                .show();
    }
}
