/*
 * Handles taps on the buy button by handing the buy action stored in the page view to Navigator,
 * with no extra argument.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.CommodityDetailPageView;

final class DetailBuyClickListener implements View.OnClickListener {

    private DetailInfoRenderer parent;

    DetailBuyClickListener(DetailInfoRenderer parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
    	Navigator.navigate(this.parent.activity, CommodityDetailPageView.getBuyAction(this.parent.view), null);
    }
}
