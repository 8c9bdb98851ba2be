/*
 * Opens ShareActivity for a commodity detail page, passing the page's action item, the content
 * title and the first image URL.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.ShareActivity;
import org.peldevik.client2791147.view.CommodityDetailPageView;

final class ShareClickListener3 implements View.OnClickListener {
    private DetailInfoRenderer holder;

    ShareClickListener3(DetailInfoRenderer renderer) {
        this.holder = renderer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Intent intent = new Intent(CommodityDetailPageView.getContext(this.holder.view), ShareActivity.class);
        intent.putExtra("ActionItem", CommodityDetailPageView.getActionItem(this.holder.view));
        intent.putExtra("Title", this.holder.info.content.title);
        // Only the first image is shared. With three URLs, imageUrls[0] is sent; with none, the
        // extra is an empty string.
        intent.putExtra("ImageURL", this.holder.info.content.imageUrls.length > 0 ? this.holder.info.content.imageUrls[0] : "");
        CommodityDetailPageView.getContext(this.holder.view).startActivity(intent);
    }
}
