/*
 * Closes the album screen without a selection by setting result code 50000 with an empty intent
 * and finishing the activity. ConfirmSelectionListener uses the same code but adds the
 * SelectedPics extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.view.WeShopAlbumView;

public final class CloseAlbumListener implements View.OnClickListener {
	private WeShopAlbumView albumView;
	
	public CloseAlbumListener(WeShopAlbumView albumView) {
		this.albumView = albumView;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		WeShopAlbumView.activityOf(albumView).setResult(50000, intent);
		WeShopAlbumView.activityOf(albumView).finish();
	}
}
