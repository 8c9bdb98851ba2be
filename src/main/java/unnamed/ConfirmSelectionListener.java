/*
 * Returns the chosen pictures by putting the selection list in the intent as the SelectedPics
 * parcelable extra, setting result code 50000 and finishing the activity. CloseAlbumListener uses
 * the same code without the extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.view.WeShopAlbumView;

public final class ConfirmSelectionListener implements View.OnClickListener {
	private WeShopAlbumView albumView;
	
	public ConfirmSelectionListener(WeShopAlbumView albumView) {
		this.albumView = albumView;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.putParcelableArrayListExtra("SelectedPics", WeShopAlbumView.selectedPicsOf(albumView));
		WeShopAlbumView.activityOf(albumView).setResult(50000, intent);
		WeShopAlbumView.activityOf(albumView).finish();
	}
}
