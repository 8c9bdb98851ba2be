/*
 * Supplies the goods rows of a commodity detail page. Each row shows a product image and text, and
 * opens the item's action when tapped. Items are read from the detail page view once, at
 * construction. Rows are recycled through a GoodsViewHolder kept as the view tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.content.Context;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.CommodityDetailPageView;

public final class GoodsAdapter extends BaseAdapter {
    BaseActivity activity;
    private LayoutInflater inflater;
    private ArrayList items;

    public GoodsAdapter(CommodityDetailPageView detailPageView, BaseActivity BaseActivity) {
        this.activity = BaseActivity;
        this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = CommodityDetailPageView.getItems(detailPageView);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PhotoItem item = (PhotoItem) this.items.get(position);
        // A null entry skips binding and returns whatever convertView was passed in.
        if (item != null) {
            GoodsViewHolder holder;
            // A recycled view without a tag is treated as fresh, so only views inflated here are
            // reused.
            if (convertView == null || convertView.getTag() == null) {
                holder = new GoodsViewHolder(this, (byte) 0);
                convertView = this.inflater.inflate(R.layout.detail_shop_goodsitem, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.goodsicon);
                holder.text = (TextView) convertView.findViewById(R.id.goodstext);
                convertView.setTag(holder);
            } else {
                holder = (GoodsViewHolder) convertView.getTag();
            }
            if (!item.imageUrl.equals("")) {
                // Example: 96 dp becomes 288 px on a density-3 screen. The same size is used both
                // for the requested image URL and for the load target, and the activity's icon is
                // passed along.
                int pixels = DensityUtil.dipToPx(this.activity, 96.0f);
                this.activity.actionManager.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, item.imageUrl, pixels, pixels), holder.icon, this.activity.icon, pixels, pixels, null, 0);
            } else {
                // Clearing the image keeps a recycled row from showing the previous item's
                // picture.
                holder.icon.setImageDrawable(null);
            }
            if (!item.text.equals("")) {
                holder.text.setText(item.text);
            } else {
                holder.text.setText("");
            }
            // A new listener is set on each bind, so the row opens the item it now shows.
            convertView.setOnClickListener(new GoodsItemClickListener(this, item));
        }
        return convertView;
    }
}
