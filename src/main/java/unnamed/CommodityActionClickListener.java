/*
 * Handles a choice in a dialog built over a page result. Positions below the action count open
 * that action. The position just past them starts a background reload of the commodity detail
 * view, unless retries are disabled. Any other position does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import org.peldevik.client2791147.view.CommodityDetailPageView;

public final class CommodityActionClickListener implements DialogInterface.OnClickListener {
    private Context context;
    private PageResult info;
    private CommodityDetailPageView view;
    private CharSequence[] items;

    public CommodityActionClickListener(CommodityDetailPageView view, PageResult info, Context context, CharSequence[] sequences) {
        this.view = view;
        this.info = info;
        this.context = context;
        this.items = sequences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Example: with three actions, positions 0 to 2 navigate, position 3 reloads when
        // retryDisabled is false, and position 4 reaches the last branch.
        if (which < this.info.actions.size()) {
            Navigator.navigate(this.context, this.info.actions.get(which), null);
        } else if (which == this.info.actions.size() && !this.info.retryDisabled) {
            // The reload runs on a new thread rather than on the dialog's click thread.
            new Thread(CommodityDetailPageView.getReloadRunnable(this.view)).start();
        } else {
            CharSequence[] sequences = this.items;
        }
    }
}
