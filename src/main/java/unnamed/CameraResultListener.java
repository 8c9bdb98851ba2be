/*
 * Handles the camera's return. Only request code 50001 with RESULT_OK shows the progress dialog
 * and posts a CapturedImageProcessor to the view's handler; any other result, including a
 * cancelled capture, is ignored.
 */
package unnamed;

import android.content.Intent;

import org.peldevik.client2791147.view.WeShopAlbumView;

public final class CameraResultListener implements ActivityResultListener {
	final WeShopAlbumView albumView;
	
	public CameraResultListener(WeShopAlbumView albumView) {
		this.albumView = albumView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((resultCode == android.app.Activity.RESULT_OK) && (requestCode == 50001)) {	
			WeShopAlbumView.progressDialogOf(albumView).show();
			WeShopAlbumView.handlerOf(albumView).post(new CapturedImageProcessor(this));
        }
	}
}
