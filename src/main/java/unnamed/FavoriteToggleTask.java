/*
 * Toggles the detail page's item between favorited and not, choosing the direction by the item's
 * liked flag. Removal goes through ApiClient.removeFavorite, while adding builds the request URL
 * here and loads it with HttpHelper.loadJson. Either way the item's likeCount is adjusted, and
 * then an error or updater runnable is posted to the page's handler. The image loader is dismissed
 * on a normal return and on exception.
 */
package unnamed;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.view.WeShopDetailPageView;

final class FavoriteToggleTask implements Runnable {
    final PermissionClickListener parent;

    FavoriteToggleTask(PermissionClickListener listener) {
        this.parent = listener;
    }

    @Override
    public final void run() {
        try {
            FetchResult response;
            if (WeShopDetailPageView.getDetail(parent.view).item.liked) {
                response = ApiClient.removeFavorite(
                        WeShopDetailPageView.getActivity(parent.view),
                        WeShopDetailPageView.getDetail(parent.view).item.id,
                        WeShopDetailPageView.getDetail(parent.view).item.shopId);
                // The count moves before the result is checked, so it changes whether or not the
                // server reports success; the updaters posted below then read the new value.
                WeShopDetailPageView.getDetail(parent.view).item.likeCount--;
                if (!response.status.success) {
                    WeShopDetailPageView.getHandler(parent.view)
                            .post(new FavoriteErrorNotifier(this, response));
                } else {
                    WeShopDetailPageView.getHandler(parent.view)
                            .post(new FavoriteRemovedUpdater(this, response));
                }
            } else {
                BaseActivity activity = WeShopDetailPageView.getActivity(parent.view);
                long itemId = WeShopDetailPageView.getDetail(parent.view).item.id;
                long shopId = WeShopDetailPageView.getDetail(parent.view).item.shopId;
                String baseUrl = ServerConfig.getBaseUrl(activity, "") + "/weshop/item/WsUserFavAdd." + ServerConfig.extension;
                // Example: item 10 and shop 3 give the base URL followed by ?ItemId=10&gid=3 and
                // then ServerConfig's common parameters.
                String requestUrl = baseUrl + "?ItemId=" + itemId + "&gid=" + shopId + ServerConfig.getCommonParams(activity);
                response = new FetchResult(HttpHelper.loadJson(activity, requestUrl, 0, true, false));
                WeShopDetailPageView.getDetail(parent.view).item.likeCount++;
                if (!response.status.success) {
                    WeShopDetailPageView.getHandler(parent.view)
                            .post(new AddFavoriteErrorNotifier(this, response));
                } else {
                    WeShopDetailPageView.getHandler(parent.view)
                            .post(new FavoriteAddedUpdater(this, response));
                }
            }
            WeShopDetailPageView.getImageLoader(parent.view).dismiss();
        } catch (Exception e) {
            WeShopDetailPageView.getImageLoader(parent.view).dismiss();
            e.printStackTrace();
        }
    }
}
