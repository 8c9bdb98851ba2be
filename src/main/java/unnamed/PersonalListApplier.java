/*
 * Runs on the personal center handler with a successful list response from PersonalListLoader. It
 * drops entries whose owner has no avatar, records the page and page count, and sets the last-page
 * flag. It then appends the items for later pages or replaces them otherwise. During a pull
 * refresh it reuses the existing adapter; otherwise it builds a new DynamicListAdapter2. Finally
 * it switches between the list and the empty layout.
 */
package unnamed;

import android.view.View;
import org.peldevik.client2791147.view.WeShopPersonalCenterView;

final class PersonalListApplier implements Runnable {
    PersonalListApplier(PersonalListLoader personalListLoader, ApiResponse2 responseData) {
        this.loader = personalListLoader;
        this.response = responseData;
    }

    public final void run() {
        int index = 0;

        // drop entries whose owner has no avatar
        while (index < this.response.items.size()) {
            if (((DynamicItem) this.response.items.get(index)).owner.avatar == null) {
                this.response.items.remove(index);
                // Stepping the index back offsets the increment below, so the element shifted into
                // this slot is checked too. For example, with avatars null, null, x, both nulls
                // are removed and x is kept.
                --index;
            }

            ++index;
        }

        // The page fields are set before the comparison and the append logic below, which both
        // read getSharePage.
        WeShopPersonalCenterView.setSharePage(this.loader.view, this.response.pageInfo.page);
        WeShopPersonalCenterView.setSharePageCount(this.loader.view, this.response.pageInfo.pageCount);
        // An equal page and page count, such as 3 of 3, sets isLastPage, while 2 of 3 clears it.
        if (WeShopPersonalCenterView.getSharePage(this.loader.view) == WeShopPersonalCenterView.getSharePageCount(this.loader.view)) {
            WeShopPersonalCenterView.getListView(this.loader.view).isLastPage = true;
        } else {
            WeShopPersonalCenterView.getListView(this.loader.view).isLastPage = false;
        }

        WeShopPersonalCenterView.getLoadingDialog(this.loader.view).dismiss();
        WeShopPersonalCenterView.setShareTabData(this.loader.view, this.response);

        // Pages after the first are appended to the existing items and the current adapter is
        // notified. For example, page 2's filtered items go after page 1's.
        if (WeShopPersonalCenterView.getSharePage(this.loader.view) > 1) {
            WeShopPersonalCenterView.getShareItems(this.loader.view).addAll(this.response.items);
            WeShopPersonalCenterView.getSharePageAdapter(this.loader.view).notifyDataSetChanged();
        } else {
            WeShopPersonalCenterView.setShareItems(this.loader.view, this.response.items);
            // During a pull refresh with an existing adapter, the new items are swapped into that
            // adapter and refreshing is cleared. Otherwise a new adapter is built over the items
            // and set on the list.
            if (WeShopPersonalCenterView.isPullRefreshing(this.loader.view) && WeShopPersonalCenterView.getSharePageAdapter(this.loader.view) != null) {
                WeShopPersonalCenterView.getSharePageAdapter(this.loader.view).items = this.response.items;
                WeShopPersonalCenterView.getSharePageAdapter(this.loader.view).notifyDataSetChanged();
                WeShopPersonalCenterView.clearRefreshing(this.loader.view, false);
            } else {
                WeShopPersonalCenterView.setSharePageAdapter(this.loader.view, new DynamicListAdapter2(this.loader.view, WeShopPersonalCenterView.getActivity(this.loader.view), WeShopPersonalCenterView.getShareItems(this.loader.view)));
                WeShopPersonalCenterView.getListView(this.loader.view).setAdapter(WeShopPersonalCenterView.getSharePageAdapter(this.loader.view));
            }
        }

        // With no items, the empty layout replaces the list.
        if (WeShopPersonalCenterView.getShareItems(this.loader.view).size() > 0) {
            WeShopPersonalCenterView.getEmptyLayout(this.loader.view).setVisibility(View.GONE);
            WeShopPersonalCenterView.getListView(this.loader.view).setVisibility(View.VISIBLE);
        } else {
            WeShopPersonalCenterView.getEmptyLayout(this.loader.view).setVisibility(View.VISIBLE);
            WeShopPersonalCenterView.getListView(this.loader.view).setVisibility(View.GONE);
        }

    }

    private PersonalListLoader loader;
    private ApiResponse2 response;
}
