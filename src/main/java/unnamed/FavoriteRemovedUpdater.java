/*
 * Applies a successful remove-favorite to the detail page. run refreshes the like text and icon,
 * clears the liked flag and removes the matching entry from the likers list. It then rebuilds the
 * favorites grid over the remaining likers, or hides the grid and its layout when none are left.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopDetailPageView;

final class FavoriteRemovedUpdater implements Runnable {
    private FavoriteToggleTask task;
    private FetchResult response;

    FavoriteRemovedUpdater(FavoriteToggleTask t, FetchResult r) {
        task = t;
        response = r;
    }

    @Override
    public final void run() {
        WeShopDetailPageView.refreshLikeText(task.parent.view);
        WeShopDetailPageView.getLikeImage(task.parent.view).setImageResource(R.drawable.icon_unlike);
        WeShopDetailPageView.getDetail(task.parent.view).item.liked = false;
        int i = WeShopDetailPageView.getDetail(task.parent.view).item.likers.size() - 1;
        // The scan runs from the last index down and removes only the first entry whose id equals
        // the response item's id; if no entry matches, the list is unchanged.
        while (true) {
            if (i < 0) {
                break;
            }
            if (WeShopDetailPageView.getDetail(task.parent.view).item.likers.get(i).id == response.item.id) {
                WeShopDetailPageView.getDetail(task.parent.view).item.likers.remove(i);
                break;
            }
            i--;
        }
        if (WeShopDetailPageView.getDetail(task.parent.view).item.likers.size() > 0) {
            // FavoriteToggleTask has already decremented likeCount, so the more row shows only
            // while the count is above six, for example 7.
            if (WeShopDetailPageView.getDetail(task.parent.view).item.likeCount > 6) {
                WeShopDetailPageView.getMoreFavLayout(task.parent.view).setVisibility(View.VISIBLE);
            } else {
                WeShopDetailPageView.getMoreFavLayout(task.parent.view).setVisibility(View.GONE);
            }
            WeShopDetailPageView.setFavAdapter(task.parent.view,
                    new DetailImageAdapter2(task.parent.view,
                            WeShopDetailPageView.getDetail(task.parent.view).item.likers));
            WeShopDetailPageView.getFavGrid(task.parent.view).setAdapter(WeShopDetailPageView.getFavAdapter(task.parent.view));
        } else {
            WeShopDetailPageView.getFavGrid(task.parent.view).setVisibility(View.INVISIBLE);
            WeShopDetailPageView.getFavLayout(task.parent.view).setVisibility(View.GONE);
        }
    }
}
