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
        // The link is changed only when the current page's link contains "FilterType=". Otherwise
        // the item opens with its link as it is.
        int i = filterList.activity.actionItem.url.indexOf("FilterType=");
        if (i >= 0) {
            item.url = this.itemHolder.item.url + "&FilterType=" + filterList.activity.actionItem.url.substring(i, i + 1);
        }
        Navigator.navigate(filterList.activity, item, null);
    }
}
