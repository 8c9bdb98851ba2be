/*
 * MessageSendTask posts this when the server rejects a message. It shows the result's status
 * message and leaves the typed text in the input bar, which only the success runnable clears.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopMessageHistroyListView;

final class MessageSendFailRunnable implements Runnable {
    
    private MessageSendTask outer;
    private MessageSendResult result;
    
    MessageSendFailRunnable(MessageSendTask task, MessageSendResult result) {
        this.outer = task;
        this.result = result;
    }
    
    @Override
    public final void run() {
        WeShopMessageHistroyListView.showMessage(this.outer.owner.historyView, WeShopMessageHistroyListView.getActivity(this.outer.owner.historyView), this.result.status.message);
    }
}
