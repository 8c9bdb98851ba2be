/*
 * Merges the latest fetched history page into the view's message list and refreshes the list view.
 * Each fetched message is prepended at index 0, so the page appears in reverse order. A new
 * loading row is added when more pages remain. The earliest and newest time strings drive
 * timestamp hiding, and the page counters are copied from the server's page info at the end.
 */
package unnamed;

import java.text.ParseException;

import org.peldevik.client2791147.view.WeShopMessageHistroyListView;

public final class MessageHistoryRefreshRunnable implements Runnable {
    
    private WeShopMessageHistroyListView view;
    
    public MessageHistoryRefreshRunnable(WeShopMessageHistroyListView view) {
        this.view = view;
    }
    
    @Override
    public final void run() {
        if (WeShopMessageHistroyListView.getMessages(this.view).size() > 0 && WeShopMessageHistroyListView.getMessages(this.view).get(0).uid == 0L) {
            // This code inserts loading rows only at index 0, so only the first element is
            // checked.
            WeShopMessageHistroyListView.getMessages(this.view).remove(0);
        }
        if (WeShopMessageHistroyListView.getHistory(this.view).messages.size() > 0) {
            if (WeShopMessageHistroyListView.getCurrentPage(this.view) == 1) {
                // On page 1 both time marks start at the first fetched message's time;
                // MessageSendSuccessRunnable later compares against newestTime.
                WeShopMessageHistroyListView.setEarliestTime(this.view, WeShopMessageHistroyListView.getHistory(this.view).messages.get(0).timeText);
                WeShopMessageHistroyListView.setNewestTime(this.view, WeShopMessageHistroyListView.getHistory(this.view).messages.get(0).timeText);
            }
            for (int i = 0; i < WeShopMessageHistroyListView.getHistory(this.view).messages.size(); i++) {
                ChatMessage chatMessage = WeShopMessageHistroyListView.getHistory(this.view).messages.get(i);
                try {
                    long nowChatTime = WeShopMessageHistroyListView.getDateFormat(this.view).parse(WeShopMessageHistroyListView.getEarliestTime(this.view)).getTime();
                    long thisChatTime = WeShopMessageHistroyListView.getDateFormat(this.view).parse(chatMessage.timeText).getTime();
                    // This is the number of minutes between the previously processed message and
                    // this one. For example, 10:30 followed by 10:15 gives 15, so the 10:15 time
                    // is hidden.
                    long min = (nowChatTime - thisChatTime) / 1000L / 60L;
                    // The mark moves on before blanking, so the next message is compared with this
                    // message's real time rather than an empty string.
                    WeShopMessageHistroyListView.setEarliestTime(this.view, chatMessage.timeText);
                    // The first message of page 1 is compared with itself and gives 0, but it
                    // keeps its time.
                    if (min < 20L && !(WeShopMessageHistroyListView.getCurrentPage(this.view) == 1 && i == 0)) {
                        chatMessage.timeText = "";
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                WeShopMessageHistroyListView.getMessages(this.view).add(0, WeShopMessageHistroyListView.getHistory(this.view).messages.get(i));
            }
            if (WeShopMessageHistroyListView.getHistory(this.view).pageInfo.totalPages > WeShopMessageHistroyListView.getCurrentPage(this.view)) {
                // an empty message (uid 0) is shown as the loading row
                ChatMessage placeholder = new ChatMessage();
                WeShopMessageHistroyListView.getMessages(this.view).add(0, placeholder);
            }
            if (WeShopMessageHistroyListView.getCurrentPage(this.view) > 1) {
                this.view.adapter = (MessageHistoryAdapter2) WeShopMessageHistroyListView.getListView(this.view).getAdapter();
                this.view.adapter.messages = WeShopMessageHistroyListView.getMessages(this.view);
                this.view.adapter.notifyDataSetChanged();
                // Selecting the position equal to the page size (10 fetched rows give position 10)
                // keeps the view near where the new rows meet the old ones, instead of jumping to
                // the top.
                WeShopMessageHistroyListView.getListView(this.view).setSelection(WeShopMessageHistroyListView.getHistory(this.view).messages.size());
            } else {
                this.view.adapter = new MessageHistoryAdapter2(this.view, WeShopMessageHistroyListView.getActivity(this.view), WeShopMessageHistroyListView.getMessages(this.view));
                WeShopMessageHistroyListView.getListView(this.view).setAdapter(this.view.adapter);
                // Page 1 scrolls to the last row.
                WeShopMessageHistroyListView.getListView(this.view).setSelection(this.view.adapter.getCount());
            }
        }
        WeShopMessageHistroyListView.setLoading(this.view, false);
        // The counters are taken from the page info even when the page was empty, and the loading
        // flag is cleared either way.
        WeShopMessageHistroyListView.setTotalPages(this.view, WeShopMessageHistroyListView.getHistory(this.view).pageInfo.totalPages);
        WeShopMessageHistroyListView.setCurrentPage(this.view, WeShopMessageHistroyListView.getHistory(this.view).pageInfo.currentPage);
    }
}
