/*
 * Turns the camera's photo into a selected picture. It reads the camera file, decodes a
 * downsampled bitmap, inserts it into the MediaStore, asks the media scanner to scan it, and puts
 * its id at the front of the selection list. It then reloads the album from its source so the
 * photo appears in the grid, and dismisses the dialog. Any failure shows the exception message in
 * a toast and dismisses the dialog.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

import org.peldevik.client2791147.view.WeShopAlbumView;

final class CapturedImageProcessor implements Runnable {
	private CameraResultListener listener;
	
	CapturedImageProcessor(CameraResultListener listener){
		this.listener = listener;
	}

	@Override
	public final void run() {
		Uri selectedImage = null;
		try {
             selectedImage = Uri.fromFile(new File(WeShopAlbumView.cameraPathOf(listener.albumView)));
            } catch (Exception e)
            {
            	Toast.makeText(WeShopAlbumView.activityOf(listener.albumView), e.getMessage(), Toast.LENGTH_LONG).show();
            	e.printStackTrace();
            	WeShopAlbumView.progressDialogOf(listener.albumView).dismiss();
            }
        
            // A null URI means the first step failed and has already dismissed the dialog, so
            // nothing more runs.
            if (selectedImage != null)
            {
            	try {
            		  ContentResolver _resolver = WeShopAlbumView.activityOf(listener.albumView).getContentResolver();
            		  
            		  // Reads the file into memory through the content resolver, passing 3500000
            		  // as readBytes' limit.
            		  byte[] cacheArray = WeShopAlbumView.readBytes(listener.albumView, _resolver.openInputStream(Uri.parse(selectedImage.toString())), 3500000);
            		  
            		  BitmapFactory.Options opts = new BitmapFactory.Options();
            		  // A larger sample size asks the decoder for a smaller bitmap. For example,
            		  // 9,000,000 bytes gives 3, while 2,000,000 bytes gives 2, because any length
            		  // under 8388608 meets the second test first.
            		  if(cacheArray.length > 8388608){
            			  opts.inSampleSize = 3;
            		  }else if(cacheArray.length < 8388608){
            			  opts.inSampleSize = 2;
            		  }else if(cacheArray.length < 4194304){
            			  opts.inSampleSize = 1;
            		  }
            		  
            		  Bitmap bitmap = BitmapFactory.decodeByteArray(cacheArray, 0, cacheArray.length, opts);
            		  
            		  Uri url = Uri.parse(MediaStore.Images.Media.insertImage(WeShopAlbumView.activityOf(listener.albumView).getContentResolver(), bitmap, "", ""));
            		  String scheme = url.getPath();
            		  
            		  // The file URI joins the external storage path to the returned URI's path,
            		  // so its last segment is still the numeric id that parseId reads: a path
            		  // ending in /42 yields picId 42.
            		  Uri uri = Uri.parse("file://" + Environment.getExternalStorageDirectory() + scheme);
            		  
            		  WeShopAlbumView.activityOf(listener.albumView).sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            		  
            		  String picId = "" + ContentUris.parseId(uri);
            		  // The bitmap is needed only for the insert, so its memory is released before
            		  // the selection is updated.
            		  bitmap.recycle();
            		  ProgressHolder temp = new ProgressHolder();
            		  temp.id = picId;
            		  temp.type = 1;
            		  temp.progress = 0;
            		  
            		  WeShopAlbumView.selectedPicsOf(listener.albumView).add(0, temp);
            		  WeShopAlbumView.setSelectedCount(listener.albumView, WeShopAlbumView.selectedPicsOf(listener.albumView).size() - 1);
            		  WeShopAlbumView.countTextOf(listener.albumView).setText((WeShopAlbumView.selectedPicsOf(listener.albumView).size() - 1) + "/9");
                      WeShopAlbumView.selectedAdapterOf(listener.albumView).notifyDataSetChanged();
                      
                      WeShopAlbumView.setAlbum(listener.albumView, WeShopAlbumView.loadAlbum(listener.albumView, WeShopAlbumView.albumSourceOf(listener.albumView)));
                      WeShopAlbumView.refreshAlbum(listener.albumView, WeShopAlbumView.albumOf(listener.albumView), WeShopAlbumView.selectedPicsOf(listener.albumView));
                      WeShopAlbumView.progressDialogOf(listener.albumView).dismiss();
            	}catch (Exception e)
            	{
            		Toast.makeText(WeShopAlbumView.activityOf(listener.albumView), e.getMessage(), Toast.LENGTH_LONG).show();
            		WeShopAlbumView.progressDialogOf(listener.albumView).dismiss();
            		return;
            	}
            }
	}
}
