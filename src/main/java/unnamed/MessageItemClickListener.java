/*
 * Opens a conversation with a message's contact: it builds an action of type 240 whose params hold
 * the item's contact id and an ItemId of 0.
 */
package unnamed;

import android.view.View;

final class MessageItemClickListener implements View.OnClickListener {
    private MessageHistoryAdapter adapter;
    private MessageItem item;

    MessageItemClickListener(MessageHistoryAdapter historyAdapter, MessageItem messageItem) {
        this.adapter = historyAdapter;
        this.item = messageItem;
    }

    public final void onClick(View v) {
        ActionItem action = new ActionItem();
        action.type = 240;
        // Example: contactId 57 gives the params "&ToUID=57&ItemId=0".
        action.params = "&ToUID=" + this.item.contactId + "&ItemId=0";
        Navigator.navigate(this.adapter.activity, action, null);
    }
}
