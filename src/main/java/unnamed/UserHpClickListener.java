package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopUserInfoView;

public final class UserHpClickListener implements View.OnClickListener {
    /** The dynamic item. */
    private DynamicItem item;
    
    /** The view. */
    private WeShopUserInfoView view;
    
    /**
     * Instantiates a new user hp click listener.
     * 
     * @param weShopUserInfoView the we shop user info view
     * @param dynamicItem the dynamic item
     */
    public UserHpClickListener(WeShopUserInfoView weShopUserInfoView, DynamicItem dynamicItem) {
        this.view = weShopUserInfoView;
        this.item = dynamicItem;
    }
    
    @Override
    public final void onClick(View v) {
        ActionItem actionItem = new ActionItem();
        actionItem.type = 200009;
        // Builds the navigation query from the item's user id, e.g. uid 42 gives "&hpUid=42"; the
        // item and its user must be non-null.
        actionItem.params = "&hpUid=" + this.item.user.uid;
        Navigator.navigate(WeShopUserInfoView.getActivity(this.view), actionItem, null);
    }
}
