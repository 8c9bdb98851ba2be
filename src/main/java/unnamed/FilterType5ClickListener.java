package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopUserInfoView;

public final class FilterType5ClickListener implements View.OnClickListener {
    /** The view. */
    private WeShopUserInfoView view;
    
    /**
     * Instantiates a new filter type5 click listener.
     * 
     * @param weShopUserInfoView the we shop user info view
     */
    public FilterType5ClickListener(WeShopUserInfoView weShopUserInfoView) {
        this.view = weShopUserInfoView;
    }
    
    @Override
    public final void onClick(View v) {
        ActionItem actionItem = new ActionItem();
        actionItem.type = 232;
        // The view's action id is set to 232 before loading so it agrees with the request; only
        // FilterType=5 separates this listener from its siblings.
        WeShopUserInfoView.setActionId(this.view, 232);
        actionItem.params = "FilterType=5";
        new MyOrderLoadTask(WeShopUserInfoView.getActivity(this.view), actionItem, 1,
        	null, null, null).execute();
    }
}
