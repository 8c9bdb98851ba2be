/*
 * Uploads one picture from the evaluation grid as a multipart POST. The constructor clears the
 * picture's failed flag and progress and refreshes the grid. uploadPhoto runs in the background
 * and passes the handler, adapter and progress holder on to HttpHelper, and onPostExecute records
 * a successful result. The position must stay valid in the adapter for as long as the task runs.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.view.WeShopEvaluationView;

public final class PhotoUploadTask extends AsyncTask {
	
	final WeShopEvaluationView view;

	/**
	 * Written in the background by uploadPhoto and handed to onPostExecute as its return value.
	 */
	private PicUploadResult result;
	
	int position;

	public PhotoUploadTask(WeShopEvaluationView weshopevaluationview,
			int i) {
		super();
		view = weshopevaluationview;
		position = i;
		WeShopEvaluationView
				.getPicAdapter(view).getPic(position).failed = 0;
		WeShopEvaluationView
				.getPicAdapter(view).getPic(position).progress = 0;
		WeShopEvaluationView.getPicAdapter(view)
				.notifyDataSetChanged();
	}
	
	protected final Object doInBackground(Object[] aobj) {
		return uploadPhoto();
	}

	/**
	 * A non-null result from uploadPhoto is added to the upload results, and this picture's
	 * progress is set to 100. A null result leaves the failed state as it is.
	 */
	protected final void onPostExecute(Object obj) {
		PicUploadResult hpicupload = (PicUploadResult) obj;
		if (hpicupload == null) {
			return;
		}
		WeShopEvaluationView
				.getUploadedPics(view)
				.add(hpicupload);
		WeShopEvaluationView
				.getPicAdapter(view).getPic(position).progress = 100;
		WeShopEvaluationView.getPicAdapter(view)
				.notifyDataSetChanged();
	}
		
	private PicUploadResult uploadPhoto() {
		try {
			byte[] bytes = null;
			// Only pictures of type 1 are decoded, from a file path built from the picture id; for
			// any other type bytes stays null.
			if (WeShopEvaluationView
					.getPicAdapter(view).getPic(position).type == 1) {
				Bitmap bitmap = BitmapFactory
						.decodeFile(WeShopEvaluationView
								.getPicPath(
										view,
										WeShopEvaluationView
												.getPicAdapter(view)
												.getPic(
														position).id));
				bytes = DensityUtil.toBytes(bitmap,
						false);
			}
			// The file name is fixed, the third argument is the picture id as text, and the
			// content type is JPEG.
			UploadFile uploadfile = new UploadFile(
					"Camera.jpg",
					bytes,
					new StringBuilder()
							.append(
									WeShopEvaluationView
											.getPicAdapter(view)
											.getPic(
													position).id)
							.toString(),
					"image/jpeg");
			BaseActivity baseactivity = WeShopEvaluationView
					.getActivity(view);
			UploadFile auploadfile[] = { uploadfile };
			Handler handler = WeShopEvaluationView
					.getHandler(view);
			PicGridAdapter picgridadapter = WeShopEvaluationView
					.getPicAdapter(view);
			ProgressHolder progressholder = WeShopEvaluationView
					.getPicAdapter(view).getPic(
							position);
			String url = "http://www.shopserver.example/api/PicUpload."
					+ ServerConfig.extension;
			// The common parameters are appended after the fixed itemId and picType pair.
			String params ="itemId=0&picType=2"
							+ ServerConfig.getCommonParams(baseactivity);
			result = new PicUploadResult(HttpHelper.postMultipartWithProgress(baseactivity, url,
							params, auploadfile,
							handler, picgridadapter,
							progressholder))
					;
		} catch (Exception exception) {
			exception.printStackTrace();
			// A null result makes onPostExecute return early, so the PhotoUploadFailRunnable
			// posted below is what marks the cell as failed.
			result = null;
			WeShopEvaluationView
					.getHandler(view)
					.post(new PhotoUploadFailRunnable(
							this));
		}
		return result;
	}
}
