/*
 * Opens the album screen with the page's picture array when the main product picture is tapped;
 * the renderer attaches it only when the first picture entry is non-empty.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.AlbumActivity;
import org.peldevik.client2791147.view.CommodityDetailPageView;

final class DetailAlbumClickListener implements View.OnClickListener {

    private DetailInfoRenderer parent;

    DetailAlbumClickListener(DetailInfoRenderer parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(CommodityDetailPageView.getActivity(this.parent.view), AlbumActivity.class);
        intent.putExtra("isExtends", true);
        // Pictures are read from the page view at click time, so the array the renderer stored
        // there is what gets sent.
        intent.putExtra("piclist", CommodityDetailPageView.getPictures(this.parent.view));
        CommodityDetailPageView.getActivity(this.parent.view).startActivity(intent);
    }
}
