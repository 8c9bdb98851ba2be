/*
 * Holds a message-history list view and refreshes it by running MessageSendTask on a new
 * background thread on each call.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopMessageHistroyListView;

public class HistoryListHolder {
	public final WeShopMessageHistroyListView historyView;

	public HistoryListHolder(WeShopMessageHistroyListView paramWeShopMessageHistroyListView){
        this.historyView = paramWeShopMessageHistroyListView;
	}

	public void refresh(){
		new Thread(new MessageSendTask(this)).start();
	}

}
