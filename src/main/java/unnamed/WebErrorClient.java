/*
 * Reports page-load failures in the image viewer's WebView as a long toast. The toast holds the
 * "wrong" string followed by the error description. When a page finishes loading, it only calls
 * the default WebViewClient behaviour.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import org.peldevik.client2791147.ImageViewerActivity;
import org.peldevik.client2791147.R;

/**
 * 载入网页页面错误处理
 * @see WebViewClient
 * @see ImageViewerActivity
 */
public final class WebErrorClient extends WebViewClient
{
	private ImageViewerActivity activity;
	
	/**
	 * 初始化
	 * @param activity 浏览器页面对象
	 */
	public WebErrorClient(ImageViewerActivity activity){
		super();
		this.activity=activity;
	}
	
	/**
	 * 网页载入出错时
	 */
	@Override
    public final void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
		// Only the description reaches the user; errorCode and failingUrl are not shown.
		Toast.makeText(activity, activity.getString(R.string.wrong)+": "+description, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * 网页载入完成时
	 */
	@Override
	public final void onPageFinished(WebView view, String url){
		super.onPageFinished(view, url);
	}
}
