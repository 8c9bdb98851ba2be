/*
 * Sets the history activity's result to 60235 only for key code 4. Other keys are ignored, and
 * nothing else, such as finishing the activity, happens here.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopMessageHistroyListView;

public final class MessageHistoryResultListener implements KeyDownListener {
    
    private WeShopMessageHistroyListView view;
    
    public MessageHistoryResultListener(WeShopMessageHistroyListView view) {
        this.view = view;
    }
    
    @Override
    public final void onKeyDown(int keyCode) {
        if (keyCode == 4) {
            WeShopMessageHistroyListView.getActivity(this.view).setResult(60235);
        }
    }
}
