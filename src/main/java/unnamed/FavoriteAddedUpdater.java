/*
 * Applies a successful add-favorite to the detail page on its handler. run shows the favorites
 * area, refreshes the like text and icon, marks the item liked and prepends the returned entry to
 * the likers list. It then decides whether the "more" row shows, trims the list to six and
 * rebuilds the grid adapter over it.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopDetailPageView;

final class FavoriteAddedUpdater implements Runnable {
    private FavoriteToggleTask task;
    private FetchResult response;

    FavoriteAddedUpdater(FavoriteToggleTask t, FetchResult r) {
        task = t;
        response = r;
    }

    @Override
    public final void run() {
        WeShopDetailPageView.getFavLayout(task.parent.view).setVisibility(View.VISIBLE);
        WeShopDetailPageView.getFavGrid(task.parent.view).setVisibility(View.VISIBLE);
        WeShopDetailPageView.refreshLikeText(task.parent.view);
        WeShopDetailPageView.getLikeImage(task.parent.view).setImageResource(R.drawable.icon_like);
        WeShopDetailPageView.getDetail(task.parent.view).item.liked = true;
        WeShopDetailPageView.getDetail(task.parent.view).item.likers.add(0, response.item);
        // FavoriteToggleTask has already incremented likeCount, so a count of 7 shows the more row
        // and a count of 6 hides it.
        if (WeShopDetailPageView.getDetail(task.parent.view).item.likeCount > 6) {
            WeShopDetailPageView.getMoreFavLayout(task.parent.view).setVisibility(View.VISIBLE);
        } else {
            WeShopDetailPageView.getMoreFavLayout(task.parent.view).setVisibility(View.GONE);
        }
        // the preview grid shows at most six favorites
        if (WeShopDetailPageView.getDetail(task.parent.view).item.likers.size() > 6) {
            // Only the final entry is removed, so a list of seven keeps its first six.
            WeShopDetailPageView.getDetail(task.parent.view).item.likers.remove(WeShopDetailPageView.getDetail(task.parent.view).item.likers.size() - 1);
        }
        WeShopDetailPageView.setFavAdapter(task.parent.view,
                new DetailImageAdapter2(task.parent.view,
                        WeShopDetailPageView.getDetail(task.parent.view).item.likers));
        WeShopDetailPageView.getFavGrid(task.parent.view).setAdapter(WeShopDetailPageView.getFavAdapter(task.parent.view));
    }
}
