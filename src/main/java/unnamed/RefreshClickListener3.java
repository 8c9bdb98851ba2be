package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopUserInfoView;

public final class RefreshClickListener3 implements View.OnClickListener {
    /** The view. */
    private WeShopUserInfoView view;
    
    /**
     * Instantiates a new refresh click listener.
     * 
     * @param weShopUserInfoView the we shop user info view
     */
    public RefreshClickListener3(WeShopUserInfoView weShopUserInfoView) {
        this.view = weShopUserInfoView;
    }
    
    @Override
    public final void onClick(View v) {
        // A new ActionItem is made per click, with no params set, so nothing from an earlier
        // request carries into this one.
        ActionItem actionItem = new ActionItem();
        actionItem.type = 262;
        new FriendDynamicTask(WeShopUserInfoView.getActivity(this.view), actionItem, 1,
        	null, null, null).execute();
    }
}
