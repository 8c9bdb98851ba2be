/*
 * Goes back from one album to the album list. It swaps the activity's main view for a full-size
 * WeShopAlbumCoverView, gives it the current selection list, and sets the title to the
 * select-album string. It is the reverse of AlbumCoverClickListener, which swaps the other way.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopAlbumCoverView;
import org.peldevik.client2791147.view.WeShopAlbumView;

public final class AlbumSelectClickListener implements View.OnClickListener {
	private WeShopAlbumView albumView;
	
	public AlbumSelectClickListener(WeShopAlbumView albumView) {
		this.albumView = albumView;
	}

	@Override
	public final void onClick(View v) {
		// Clearing first leaves the cover view as the only child.
		WeShopAlbumView.activityOf(albumView).mainView.removeAllViews();
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		WeShopAlbumCoverView tempItem = new WeShopAlbumCoverView(WeShopAlbumView.activityOf(albumView));
		tempItem.setLayoutParams(layoutParam);
		tempItem.setData(WeShopAlbumView.activityOf(albumView), WeShopAlbumView.selectedPicsOf(albumView));
		WeShopAlbumView.activityOf(albumView).mainView.addView(tempItem);
		WeShopAlbumView.activityOf(albumView).showTitledList(WeShopAlbumView.activityOf(albumView).getString(R.string.selectalbum), null);
	}
}
