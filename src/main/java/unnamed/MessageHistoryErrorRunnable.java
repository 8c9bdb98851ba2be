/*
 * MessageHistoryLoadTask posts this when fetching a history page throws, after it has cleared the
 * loading flag. It shows the exception's message through the history view.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopMessageHistroyListView;

final class MessageHistoryErrorRunnable implements Runnable {
    
    private MessageHistoryLoadTask outer;
    private Exception exception;
    
    MessageHistoryErrorRunnable(MessageHistoryLoadTask task, Exception e) {
        this.outer = task;
        this.exception = e;
    }
    
    @Override
    public final void run() {
        WeShopMessageHistroyListView.showMessage(this.outer.view, WeShopMessageHistroyListView.getActivity(this.outer.view), this.exception.getMessage());
    }
}
