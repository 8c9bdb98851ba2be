/*
 * Navigates with the tapped row's action item after copying the FilterType value from the current
 * page's action URL onto it.
 */
package unnamed;

import android.view.View;

final class FilterTypeClickListener implements View.OnClickListener {
    private ActionItemHolder itemHolder;
    private MyOrderAdapter filterList;
    
    FilterTypeClickListener(MyOrderAdapter adapter, ActionItemHolder holder) {
        this.filterList = adapter;
        this.itemHolder = holder;
    }
    
    @Override
    public final void onClick(View v) {
        ActionItem item = itemHolder.item;
        String pageUrl = filterList.activity.actionItem.url;
        int i = pageUrl.indexOf("FilterType=");
        if (i >= 0) {
            // The copied value runs up to the next '&' or to the end of the page URL.
            int end = pageUrl.indexOf('&', i);
            if (end < 0) {
                end = pageUrl.length();
            }
            String base = item.url;
            // Any existing "&FilterType=" and everything after it is cut from the item URL. For
            // example, "b?z=1&FilterType=9&k=2" with page value 3 becomes "b?z=1&FilterType=3".
            int j = base.indexOf("&FilterType=");
            if (j >= 0) {
                base = base.substring(0, j);
            }
            // The item's URL is changed in place, so later taps start from the rewritten URL. A
            // page URL without FilterType leaves the item as it is.
            item.url = base + "&FilterType=" + pageUrl.substring(i + "FilterType=".length(), end);
        }
        Navigator.navigate(filterList.activity, item, null);
    }
}
