/*
 * Click handler that starts ShareActivity for the detail's item. It passes the item's title, its
 * first picture when one exists, a fixed "description" string, and the page's callback as the
 * "ActionItem" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.ShareActivity;
import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class ShareClickListener5 implements View.OnClickListener {
    private WeShopDetailPageView view;

    public ShareClickListener5(WeShopDetailPageView detailPageView) {
        view = detailPageView;
    }

    @Override
    public final void onClick(View v) {
        Intent shareIntent = new Intent(WeShopDetailPageView.getActivity(view), ShareActivity.class);
        shareIntent.putExtra("Title", WeShopDetailPageView.getDetail(view).item.title);
        // With no pictures, the "ImageURL" extra is left out rather than set to null or an empty
        // value.
        if (WeShopDetailPageView.getDetail(view).item.pictures.size() > 0) {
            shareIntent.putExtra("ImageURL", WeShopDetailPageView.getDetail(view).item.pictures.get(0));
        }
        shareIntent.putExtra("Description", "description");
        shareIntent.putExtra("ActionItem", WeShopDetailPageView.getCallback(view));
        WeShopDetailPageView.getActivity(view).startActivity(shareIntent);
    }
}
