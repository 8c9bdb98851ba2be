/*
 * Posted when a fetched history page returns an unsuccessful status; it shows that status message
 * from the history stored on the view.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopMessageHistroyListView;

final class MessageHistoryLoadedRunnable implements Runnable {
    
    private MessageHistoryLoadTask outer;
    
    MessageHistoryLoadedRunnable(MessageHistoryLoadTask task) {
        this.outer = task;
    }
    
    @Override
    public final void run() {
        WeShopMessageHistroyListView.showMessage(this.outer.view, WeShopMessageHistroyListView.getActivity(this.outer.view), WeShopMessageHistroyListView.getHistory(this.outer.view).status.message);
    }
}
