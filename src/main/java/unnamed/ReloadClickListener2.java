/*
 * Retry button handler for ErrorDialogRunnable's dialog: it logs, marks the main activity as
 * loading and starts its content loader on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.main;

final class ReloadClickListener2 implements DialogInterface.OnClickListener {
    private ErrorDialogRunnable owner;

    ReloadClickListener2(ErrorDialogRunnable parent) {
        this.owner = parent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ApiClient.logDebug("loadContent Start 4");
        main.setLoading(this.owner.activity, true);
        new Thread(main.getContentLoader(this.owner.activity)).start();
    }
}
