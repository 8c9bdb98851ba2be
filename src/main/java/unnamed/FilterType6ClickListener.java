package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopUserInfoView;

public final class FilterType6ClickListener implements View.OnClickListener {
    /** The view. */
    private WeShopUserInfoView view;
    
    /**
     * Instantiates a new filter type6 click listener.
     * 
     * @param weShopUserInfoView the we shop user info view
     */
    public FilterType6ClickListener(WeShopUserInfoView weShopUserInfoView) {
        this.view = weShopUserInfoView;
    }
    
    @Override
    public final void onClick(View v) {
        ActionItem actionItem = new ActionItem();
        actionItem.type = 232;
        // Records 232 on the view before starting the load so the two stay in step; only the
        // FilterType value, here 6, differs between listeners.
        WeShopUserInfoView.setActionId(this.view, 232);
        actionItem.params = "FilterType=6";
        new MyOrderLoadTask(WeShopUserInfoView.getActivity(this.view), actionItem, 1,
        	null, null, null).execute();
    }
}
