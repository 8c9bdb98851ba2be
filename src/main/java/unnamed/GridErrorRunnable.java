/*
 * Shows a load failure as an alert with the exception's message, offering retry through
 * ErrorRetryListener and close through ErrorFinishListener. GridLoadTask posts it to the view's
 * handler. Any exception while building or showing the dialog is ignored.
 */
package unnamed;

import android.app.AlertDialog;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.CListGridImgTxtView;

final class GridErrorRunnable implements Runnable {
    private Exception error;
    /**
     * Package-visible so that both dialog listeners can reach the grid view through it.
     */
    final GridLoadTask loadTask;

    GridErrorRunnable(GridLoadTask gridLoadTask, Exception exc) {
        this.loadTask = gridLoadTask;
        this.error = exc;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            new AlertDialog.Builder(CListGridImgTxtView.getActivity(this.loadTask.gridView)).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt).setMessage(this.error.getMessage()).setPositiveButton(R.string.retry, new ErrorRetryListener(this)).setNegativeButton(R.string.close, new ErrorFinishListener(this)).show();
        } catch (Exception e) {
        }
    }
}
