/*
 * Shows a server message as a long toast; CatalogSpinnerListener posts it through the view's
 * handler when a catalog reply reports failure.
 */
package unnamed;

import android.widget.Toast;

import org.peldevik.client2791147.view.ActionView;

final class ToastMessageTask implements Runnable {
    private CatalogSpinnerListener owner;
    private String message;

    ToastMessageTask(CatalogSpinnerListener parent, String s) {
        this.owner = parent;
        this.message = s;
    }

    public final void run() {
        Toast.makeText(ActionView.getActivity(this.owner.actionView), this.message, Toast.LENGTH_LONG).show();
    }
}
