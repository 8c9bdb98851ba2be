/*
 * Shows an exception's message as a long toast; CatalogSpinnerListener posts it through the view's
 * handler because its work runs on a worker thread.
 */
package unnamed;

import android.widget.Toast;

import org.peldevik.client2791147.view.ActionView;

final class ErrorToastTask implements Runnable {
    private CatalogSpinnerListener owner;
    private Exception exception;

    ErrorToastTask(CatalogSpinnerListener parent, Exception exception) {
        this.owner = parent;
        this.exception = exception;
    }

    public final void run() {
        Toast.makeText(ActionView.getActivity(this.owner.actionView), this.exception.getMessage(), Toast.LENGTH_LONG).show();
    }
}
