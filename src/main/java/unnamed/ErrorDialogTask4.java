/*
 * Shows the load error of a person detail page as a dialog with the exception message, a retry
 * button and a close button. Each button handler gets this task to reach the page.
 */
package unnamed;

import android.app.AlertDialog;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.PersonDetailPageView;

final class ErrorDialogTask4 implements Runnable {
    final PersonDetailLoadRunnable owner;
    private Exception error;

    ErrorDialogTask4(PersonDetailLoadRunnable owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    public final void run() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(PersonDetailPageView.getActivity(this.owner.personDetailPageView));
            builder.setIcon(R.drawable.icon32x32).setTitle(R.string.prompt).setMessage(this.error.getMessage()).setPositiveButton(R.string.retry, new ErrorRetryListener2(this)).setNegativeButton(R.string.close, new ErrorCloseListener(this));
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
