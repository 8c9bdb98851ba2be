/*
 * When a label's text is tapped, first records that label as the list view's selected item, then
 * gives the list view the adapter's activity.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.CListView;

final class LabelClickListener2 implements View.OnClickListener {
    private LabelListAdapter2 adapter;
    private ActionItem item;

    LabelClickListener2(LabelListAdapter2 adapter, ActionItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        CListView.setSelectedItem(this.adapter.listView, this.item);
        CListView.setActivity(this.adapter.listView, this.adapter.activity);
    }
}
