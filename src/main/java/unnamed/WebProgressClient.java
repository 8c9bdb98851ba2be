/*
 * Passes WebView load progress to the activity's window progress bar. WebView reports 0 to 100
 * while Activity.setProgress takes 0 to 10000, so 50 percent becomes 5000.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.peldevik.client2791147.ImageViewerActivity;

/**
 * 载入网页页面时的进度条Client
 * @see WebChromeClient
 * @see ImageViewerActivity
 */
public final class WebProgressClient extends WebChromeClient
{
	private ImageViewerActivity activity;
	
	/**
	 * 初始化
	 * @param activity 浏览器页面对象
	 */
	public WebProgressClient(ImageViewerActivity activity){
		super();
		this.activity=activity;
	}
	
	/**
	 * 网页处于载入过程中
	 */
	@Override
	public final void onProgressChanged(WebView view, int progress) {
		activity.setProgress(progress * 100);
	}
	
}
