/*
 * Saves a full-size copy of an image to external storage. The constructor checks that storage is
 * mounted, creates the download directory and names the file with DensityUtil.toCacheKey(url). If
 * storage is not mounted, savePath stays null, a toast says so, and doInBackground returns false
 * without downloading. Otherwise HttpHelper downloads the image through the image service with the
 * common parameters, and onPostExecute shows the saved result only after success.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

import org.peldevik.client2791147.R;

/**
 * 下载当前图片
 */
public final class ImageDownloadTask extends AsyncTask
{
	private Context context;
	private String url;
	private String savePath;
	/**
	 * Holds the value downloadImageFile returned, which is shown in the success toast.
	 */
	private String result;
	private boolean succeeded=false;
	
	/**
	 * 初始化
	 * @param context context指定的Activity，用于取得应用程序的上下文信息
	 * @param url 原始图片地址
	 */
	public ImageDownloadTask(Context context,String url){
		super();
		this.context=context;
		this.url=url;
		// This check runs on the caller's thread, the UI thread when started from a menu click,
		// which lets it show toasts.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			new File("/sdcard/Downlaods/").mkdirs();
			savePath="/sdcard/Downlaods/"+DensityUtil.toCacheKey(url);
			Toast.makeText(context, context.getString(R.string.ready2save),Toast.LENGTH_LONG).show();
		}
		else
			Toast.makeText(context, context.getString(R.string.errorstring8),Toast.LENGTH_LONG).show();
	}
	
	/**
	 * 在新线程中执行文件下载，由系统自动调用
	 * @param params 用不到
	 */
	@Override
	protected final Object doInBackground(Object... params) {
		if (savePath==null)	//无SD卡，不下载
			return succeeded;
		try{
			// Uri.encode turns the source address into a single query value; an exception leaves
			// succeeded false.
			result=HttpHelper.downloadImageFile(context, "http://images.api.example/utility/ImageShow.ashx?ShowOrg=1&U="+ Uri.encode(url)+ServerConfig.getCommonParams(context),savePath);
			succeeded=true;
		}catch (Exception e){
			e.printStackTrace();
		}
		return succeeded;
	}
	
	/**
	 * 执行完成并生成结果后，显示Toast
	 * @param result 执行时结果
	 */
	@Override
	protected final void onPostExecute(Object result) {
		// A failed or skipped download shows nothing here.
		if (this.succeeded)
		{
			Toast.makeText(context,
					(context.getString(R.string.messagestring3)+"："+this.result),
					Toast.LENGTH_LONG).show();
		}
		super.onPostExecute(result);
	}
}
