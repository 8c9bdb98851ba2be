/*
 * Handles taps on the store row by passing the store action kept in the page view to Navigator;
 * the renderer attaches it only when that action is non-null.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.CommodityDetailPageView;

final class DetailInfoClickListener implements View.OnClickListener {

    private DetailInfoRenderer parent;

    DetailInfoClickListener(DetailInfoRenderer parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
    	Navigator.navigate(this.parent.activity, CommodityDetailPageView.getStoreAction(this.parent.view), null);
    }
}
