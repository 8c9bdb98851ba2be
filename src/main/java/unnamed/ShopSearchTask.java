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

    /**
     * Runs off the UI thread. Every UI step goes through post on q(homeView) and is never done
     * here.
     */
    @Override
    public final void run() {
        try {
            // 访问商家列表页面
            BaseActivity activity = WeShopShopHomeView.b(homeView);
            String shopId = WeShopShopHomeView.g(homeView).shopQuery;
            long cid = categoryId;
            String t = tag;
            String key = keyword;
            int page = WeShopShopHomeView.h(homeView);
            String extName = ServerConfig.extension;

            // shopId goes in raw right after '?', so it must already be a full name=value pair.
            // tag (a category name) and keywords are encoded with the platform default charset:
            // "a b" becomes keywords=a+b.
            String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/shop/WsSearchItems." + extName + "?"
                    + shopId + "&cid=" + cid + "&tag=" + URLEncoder.encode(t) + "&" + "keywords="
                    + URLEncoder.encode(key);
            // The page size is fixed at 20, whatever the page number.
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
                WeShopShopHomeView.i(homeView).addAll(result.items);
                if (WeShopShopHomeView.j(homeView)) {
                    WeShopShopHomeView.a(homeView, WeShopShopHomeView.b(homeView, WeShopShopHomeView.i(homeView)));
                    WeShopShopHomeView.c(homeView, false);
                } else {
                    WeShopShopHomeView.a(homeView, WeShopShopHomeView.b(homeView, result.items));
                }
                WeShopShopHomeView.b(homeView, result.page.hasMore);
                WeShopShopHomeView.c(homeView, result.page.totalPages);

                // lastPage is true only when h equals k exactly; a page number past k leaves it
                // false.
                if (WeShopShopHomeView.h(homeView) == WeShopShopHomeView.k(homeView)) {
                    WeShopShopHomeView.l(homeView).isLastPage = true;
                } else {
                    WeShopShopHomeView.l(homeView).isLastPage = false;
                }
                WeShopShopHomeView.c(homeView, false);
                WeShopShopHomeView.q(homeView).post(new ShopSearchSuccessTask(this));
            } else {
                WeShopShopHomeView.q(homeView).post(new ShopSearchFailureTask(this, result));
            }
        } catch (Exception e) {
            WeShopShopHomeView.q(homeView).post(new ShopSearchErrorTask(this));
            e.printStackTrace();
        }
    }

}
