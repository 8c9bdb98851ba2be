/*
 * Routes a dialog choice for the content view. Positions inside the page result's action list open
 * that action. The position right after the list reruns the view's shared loadContent task on a
 * new thread, unless retry is disabled. Later positions do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import org.peldevik.client2791147.view.ContentShowView;

public final class ContentActionClickListener implements DialogInterface.OnClickListener {
    private Context context;
    private PageResult info;
    private ContentShowView view;
    private CharSequence[] items;

    public ContentActionClickListener(ContentShowView view, PageResult info, Context context, CharSequence[] sequences) {
        this.view = view;
        this.info = info;
        this.context = context;
        this.items = sequences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which < this.info.actions.size()) {
            Navigator.navigate(this.context, this.info.actions.get(which), null);
        } else if (which == this.info.actions.size() && !this.info.retryDisabled) {
            new Thread(this.view.loadContent).start();
        } else {
            CharSequence[] sequences = this.items;
        }
    }
}
