/*
 * Creates and shows a prebuilt dialog when run, so the dialog can be posted to a handler. The view
 * argument is not kept.
 */
package unnamed;

import android.app.AlertDialog;

import org.peldevik.client2791147.view.ContentShowView;

public final class ShowDialogRunnable implements Runnable {
    private AlertDialog.Builder builder;

    public ShowDialogRunnable(ContentShowView view, AlertDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void run() {
        this.builder.create().show();
    }
}
