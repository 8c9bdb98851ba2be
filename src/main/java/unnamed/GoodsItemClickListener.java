/*
 * Opens the tapped goods item's action through Navigator, using the adapter's activity as the
 * context.
 */
package unnamed;

import android.view.View;

final class GoodsItemClickListener implements View.OnClickListener {
    private GoodsAdapter adapter;
    private PhotoItem item;

    GoodsItemClickListener(GoodsAdapter adapter, PhotoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Navigator.navigate(this.adapter.activity, this.item.action, null);
    }
}
