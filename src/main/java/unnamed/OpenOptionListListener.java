/*
 * Opens OptionListActivity for a result with request code 60234. The intent marks the activity as
 * extended and as opened from the user info view.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.OptionListActivity;
import org.peldevik.client2791147.view.WeShopUserInfoView;

public final class OpenOptionListListener implements View.OnClickListener {
    /** The view. */
    private WeShopUserInfoView view;
    
    /**
     * Instantiates a new open option list listener.
     * 
     * @param weShopUserInfoView the we shop user info view
     */
    public OpenOptionListListener(WeShopUserInfoView weShopUserInfoView) {
        this.view = weShopUserInfoView;
    }
    
    @Override
    public final void onClick(View v) {
        Intent localIntent = new Intent(WeShopUserInfoView.getActivity(this.view),
            OptionListActivity.class);
        localIntent.putExtra("isExtends", true);
        localIntent.putExtra("isFromUserInfo", true);
        // The hide-account value is a string. "1" sends HideAccount true, "0" sends false, and any
        // other value leaves the extra out. Calling equals on it throws if it is null.
        if (WeShopUserInfoView.getHideAccount(this.view).equals("1"))
            localIntent.putExtra("HideAccount", true);
        else if (WeShopUserInfoView.getHideAccount(this.view).equals("0"))
            localIntent.putExtra("HideAccount", false);
        WeShopUserInfoView.getActivity(this.view).startActivityForResult(localIntent, 60234);
    }
}
