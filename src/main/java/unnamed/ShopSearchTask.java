/*
 * Runs one shop item search. It builds the query URL from the shop id, category, tag, keyword and
 * the view's current page, loads the JSON and parses it into a ShopSearchResponse. On success it
 * merges the items into the view's product list, rebuilds the rows and paging state, then posts
 * ShopSearchSuccessTask. A false success posts ShopSearchFailureTask, and an exception posts
 * ShopSearchErrorTask, so UI updates go through the view's handler.
 */
package unnamed;

import java.net.URLEncoder;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.view.WeShopShopHomeView;

//商家搜索线程
public final class ShopSearchTask implements Runnable {
    private long categoryId;
    private String tag;
    private String keyword;
    final WeShopShopHomeView homeView;

    public ShopSearchTask(WeShopShopHomeView weShopShopHomeView,
                          long cid, String tag, String keywords) {
        homeView = weShopShopHomeView;
        categoryId = cid;
        this.tag = tag;
        keyword = keywords;
    }

    @Override
    public final void run() {
        try {
            // 访问商家列表页面
            BaseActivity activity = WeShopShopHomeView.getActivity(homeView);
            String shopId = WeShopShopHomeView.getIndex(homeView).shopQuery;
            long cid = categoryId;
            String t = tag;
            String key = keyword;
            // The page is read when the task runs, not when it is built.
            int page = WeShopShopHomeView.getPage(homeView);
            String extName = ServerConfig.extension;

            // shopId goes in raw right after '?', so it must already be a full name=value pair.
            // tag (a category name) and keywords are encoded with the platform default charset:
            // "a b" becomes keywords=a+b.
            String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/shop/WsSearchItems." + extName + "?"
                    + shopId + "&cid=" + cid + "&tag=" + URLEncoder.encode(t) + "&" + "keywords="
                    + URLEncoder.encode(key);
            // The page size is fixed at 20 items per request.
            url += "&CurrentPage=" + page + "&PageSize=20" + ServerConfig.getCommonParams(activity);

            ShopSearchResponse result = new ShopSearchResponse(
                    HttpHelper.loadJson(
                            activity,
                            url,
                            0,
                            true, false
                    )
            );
            if (result.header.success) {
                // 将搜索结果加入列表
                WeShopShopHomeView.getProducts(homeView).addAll(result.items);
                // When loading more, rows come from the whole accumulated product list; otherwise
                // they come only from this response's items.
                if (WeShopShopHomeView.isLoadingMore(homeView)) {
                    WeShopShopHomeView.setRows(homeView, WeShopShopHomeView.pairProducts(homeView, WeShopShopHomeView.getProducts(homeView)));
                    WeShopShopHomeView.setLoadingMore(homeView, false);
                } else {
                    WeShopShopHomeView.setRows(homeView, WeShopShopHomeView.pairProducts(homeView, result.items));
                }
                WeShopShopHomeView.setHasMore(homeView, result.page.hasMore);
                WeShopShopHomeView.setPageCount(homeView, result.page.totalPages);

                // Example: page 3 with totalPages 3 sets isLastPage, while page 2 of 3 clears it.
                if (WeShopShopHomeView.getPage(homeView) == WeShopShopHomeView.getPageCount(homeView)) {
                    WeShopShopHomeView.getListView(homeView).isLastPage = true;
                } else {
                    WeShopShopHomeView.getListView(homeView).isLastPage = false;
                }
                // loadingMore ends false on every successful response, whichever branch ran above.
                WeShopShopHomeView.setLoadingMore(homeView, false);
                WeShopShopHomeView.getHandler(homeView).post(new ShopSearchSuccessTask(this));
            } else {
                WeShopShopHomeView.getHandler(homeView).post(new ShopSearchFailureTask(this, result));
            }
        } catch (Exception e) {
            WeShopShopHomeView.getHandler(homeView).post(new ShopSearchErrorTask(this));
            e.printStackTrace();
        }
    }

}
