/*
 * Starts the camera from the album's camera tile when fewer than nine pictures are selected, and
 * otherwise shakes the limit view. The photo is written to a fixed camera.jpg under the app's
 * folder on external storage. That path is stored on the album view so CapturedImageProcessor can
 * read the file once the camera returns with request code 50001.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.IOException;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopAlbumView;

final class CameraLaunchListener implements View.OnClickListener {
	private AlbumGridAdapter adapter;
	
	CameraLaunchListener(AlbumGridAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		if (WeShopAlbumView.selectedPicsOf(adapter.albumView).size() < 10) {
			
			String state = Environment.getExternalStorageState();
			
			// Without mounted storage there is nowhere to write the photo, so the user sees a
			// dialog with the storage state instead.
			if(state.equals(Environment.MEDIA_MOUNTED)){
				File mediaFile;
				WeShopAlbumView.setCameraPath(adapter.albumView, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + WeShopAlbumView.activityOf(adapter.albumView).getPackageName() + "/files/camera.jpg");

				mediaFile = new File(WeShopAlbumView.cameraPathOf(adapter.albumView));

				try {
					if (!mediaFile.exists()) {
						// Creating the file in advance makes Uri.fromFile point at an existing
						// path; an IOException is only logged, and the camera still starts.
						mediaFile.getParentFile().mkdirs();
						mediaFile.createNewFile();
					}
				} catch (IOException e) {
					ApiClient.logError("ZhuiDebug", "Could not create file.", e);
				}
				ApiClient.logDebug("ZhuiDebug", WeShopAlbumView.cameraPathOf(adapter.albumView));
				Uri mCapturedImageURI = Uri.fromFile(mediaFile);
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
				WeShopAlbumView.activityOf(adapter.albumView).startActivityForResult(intent, 50001);
			}else{
				new AlertDialog.Builder(WeShopAlbumView.activityOf(adapter.albumView)).setMessage(WeShopAlbumView.activityOf(adapter.albumView).getString(R.string.warnstring2) + state)
				.setCancelable(true).create().show();
			}
		} else {
			WeShopAlbumView.limitViewOf(adapter.albumView).startAnimation(WeShopAlbumView.shakeAnimationOf(adapter.albumView));
		}
	}
}
