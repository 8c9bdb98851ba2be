/*
 * When finished, sets the history activity's result to 60235 without a data intent. This is the
 * same code MessageHistoryResultListener sets for key code 4.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopMessageHistroyListView;

public final class MessageHistoryFinishListener implements MessageHistoryFinishCallback {
    
    private WeShopMessageHistroyListView view;
    
    public MessageHistoryFinishListener(WeShopMessageHistroyListView view) {
        this.view = view;
    }
    
    @Override
    public final void onFinish() {
        WeShopMessageHistroyListView.getActivity(this.view).setResult(60235);
    }
}
