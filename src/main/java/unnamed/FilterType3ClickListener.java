package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopUserInfoView;

public final class FilterType3ClickListener implements View.OnClickListener {
    /** The view. */
    private WeShopUserInfoView view;
    
    /**
     * Instantiates a new filter type3 click listener.
     * 
     * @param weShopUserInfoView the we shop user info view
     */
    public FilterType3ClickListener(WeShopUserInfoView weShopUserInfoView) {
        this.view = weShopUserInfoView;
    }
    
    @Override
    public final void onClick(View v) {
        ActionItem actionItem = new ActionItem();
        actionItem.type = 232;
        // Records 232 on the view before the task starts, so the view's action id matches the list
        // being loaded; FilterType is the only difference.
        WeShopUserInfoView.setActionId(this.view, 232);
        actionItem.params = "FilterType=3";
        new MyOrderLoadTask(WeShopUserInfoView.getActivity(this.view), actionItem, 1,
        	null, null, null).execute();
    }
}
