/*
 * Appends a successfully sent message to the end of the shared message list and refreshes the
 * list, then clears the input bar. The message's time is hidden when it is under 20 minutes after
 * the newest known time. newestTime moves to the message's real time before any blanking.
 */
package unnamed;

import java.text.ParseException;

import org.peldevik.client2791147.view.WeShopMessageHistroyListView;

final class MessageSendSuccessRunnable implements Runnable {
    
    private MessageSendTask outer;
    private MessageSendResult result;
    
    MessageSendSuccessRunnable(MessageSendTask task, MessageSendResult result) {
        this.outer = task;
        this.result = result;
    }
    
    @Override
    public final void run() {
        try {
            long lastChatTime = 0L;
            // Without a newest time the gap is measured from 0, the epoch, so the time stays
            // visible.
            if (WeShopMessageHistroyListView.getNewestTime(this.outer.owner.historyView) != null && !WeShopMessageHistroyListView.getNewestTime(this.outer.owner.historyView).equals("")) {
                lastChatTime = WeShopMessageHistroyListView.getDateFormat(this.outer.owner.historyView).parse(WeShopMessageHistroyListView.getNewestTime(this.outer.owner.historyView)).getTime();
            }
            long curChatTime = WeShopMessageHistroyListView.getDateFormat(this.outer.owner.historyView).parse(this.result.message.timeText).getTime();
            // For example, a newest time of 10:00 and a sent time of 10:12 give 12, so the new
            // message shows no time.
            long min = (curChatTime - lastChatTime) / 1000L / 60L;
            WeShopMessageHistroyListView.setNewestTime(this.outer.owner.historyView, this.result.message.timeText);
            if (min < 20L) {
                this.result.message.timeText = "";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        WeShopMessageHistroyListView.getMessages(this.outer.owner.historyView).add(this.result.message);
        // The adapter is created here when none has been set yet; otherwise the existing one is
        // notified and the list scrolls to the new last row.
        if (this.outer.owner.historyView.adapter == null) {
            this.outer.owner.historyView.adapter = new MessageHistoryAdapter2(this.outer.owner.historyView, WeShopMessageHistroyListView.getActivity(this.outer.owner.historyView), WeShopMessageHistroyListView.getMessages(this.outer.owner.historyView));
            WeShopMessageHistroyListView.getListView(this.outer.owner.historyView).setAdapter(this.outer.owner.historyView.adapter);
        } else {
            this.outer.owner.historyView.adapter.notifyDataSetChanged();
            WeShopMessageHistroyListView.getListView(this.outer.owner.historyView).setSelection(WeShopMessageHistroyListView.getMessages(this.outer.owner.historyView).size() - 1);
        }
        // Only the success path clears the input, so a failed send leaves the typed text in place.
        WeShopMessageHistroyListView.getInputBar(this.outer.owner.historyView).setMessage("");
    }
}
