package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopUserInfoView;

public final class FilterType8ClickListener implements View.OnClickListener {
    /** The view. */
    private WeShopUserInfoView view;
    
    /**
     * Instantiates a new filter type8 click listener.
     * 
     * @param weShopUserInfoView the we shop user info view
     */
    public FilterType8ClickListener(WeShopUserInfoView weShopUserInfoView) {
        this.view = weShopUserInfoView;
    }
    
    @Override
    public final void onClick(View v) {
        ActionItem actionItem = new ActionItem();
        actionItem.type = 232;
        // The view's action id must be 232 before the task runs so both agree; this listener
        // differs from its siblings only in FilterType=8.
        WeShopUserInfoView.setActionId(this.view, 232);
        actionItem.params = "FilterType=8";
        new MyOrderLoadTask(WeShopUserInfoView.getActivity(this.view), actionItem, 1,
        	null, null, null).execute();
    }
}
