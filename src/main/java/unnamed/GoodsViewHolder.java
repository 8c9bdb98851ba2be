/*
 * Caches a goods row's image and text views so recycled rows skip findViewById lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class GoodsViewHolder {
    ImageView icon;
    TextView text;

    private GoodsViewHolder(GoodsAdapter adapter) {
    }

    /* synthetic */ GoodsViewHolder(GoodsAdapter adapter, byte b) {
        this(adapter);
    }
}
