package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopUserInfoView;

public final class FilterType4ClickListener implements View.OnClickListener {
    /** The view. */
    private WeShopUserInfoView view;
    
    /**
     * Instantiates a new filter type4 click listener.
     * 
     * @param weShopUserInfoView the we shop user info view
     */
    public FilterType4ClickListener(WeShopUserInfoView weShopUserInfoView) {
        this.view = weShopUserInfoView;
    }
    
    @Override
    public final void onClick(View v) {
        ActionItem actionItem = new ActionItem();
        actionItem.type = 232;
        // Sets the view's action id to 232 first so it matches this request; the listeners of this
        // family differ only in the FilterType value.
        WeShopUserInfoView.setActionId(this.view, 232);
        actionItem.params = "FilterType=4";
        new MyOrderLoadTask(WeShopUserInfoView.getActivity(this.view), actionItem, 1,
        	null, null, null).execute();
    }
}
