/*
 * Shows a failed content load as a dialog. Its retry button reruns the load, and its close button
 * finishes the activity. If the dialog cannot be shown, the same message falls back to a long
 * toast.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.Toast;

import org.peldevik.client2791147.R;

final class ErrorDialogRunnable3 implements Runnable {
    private Exception error;
    final LoadContentRunnable task;

    ErrorDialogRunnable3(LoadContentRunnable task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        try {
            new AlertDialog.Builder(this.task.view.context).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt).setMessage(this.error.getMessage()).setPositiveButton(R.string.retry, new RetryClickListener5(this)).setNegativeButton(R.string.close, new FinishClickListener5(this)).show();
        } catch (Exception e) {
            Toast.makeText(this.task.view.context, this.error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
