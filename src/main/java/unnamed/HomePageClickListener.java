/*
 * Tapping the message image navigates from the adapter's context to a new action item of type
 * 200009. Its URL is only "&hpUid=" plus the message's uid, e.g. "&hpUid=42".
 */
package unnamed;

import android.view.View;

final class HomePageClickListener implements View.OnClickListener {
    private ChatMessage message;
    private MessageHistoryAdapter2 outer;
    
    HomePageClickListener(MessageHistoryAdapter2 a, ChatMessage message) {
        this.outer = a;
        this.message = message;
    }
    
    @Override
    public final void onClick(View v) {
        ActionItem actionItem = new ActionItem();
        actionItem.type = 200009;
        actionItem.url = new StringBuilder().append("&hpUid=").append(this.message.uid).toString();
        Navigator.navigate(this.outer.context, actionItem, null);
    }
}
