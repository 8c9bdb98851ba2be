/*
 * Works on a background thread to decide whether to show the promotion popup, then hands control
 * back to the UI thread. It puts an AdvPrefsStore over the "login" preferences. When advInfo
 * exists and the popup interval has passed since the stored last-popup time, it starts
 * ThumbnailLoadTask for media types 0 and 1; otherwise it counts down the shared latch itself. It
 * then waits on that latch, and if the advert is loaded it posts AdShowRunnable and stores the
 * current time.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.peldevik.client2791147.HtmlModeActivity;
import org.peldevik.client2791147.R;

/**
 * 后台推广Runnable
 */
public final class AdPopupRunnable implements Runnable
{
	final HtmlModeActivity activity;
	
	/**
	 * 初始化
	 * @param activity Activity对象
	 */
	public AdPopupRunnable(HtmlModeActivity activity){
		this.activity=activity;
	}
	
	/**
	 * 后台线程主过程
	 */
	@Override
    public final void run(){
		SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curdate=new Date();
		SharedPreferences prefs=activity.getSharedPreferences("login", 0);
		HtmlModeActivity.setAdvPrefs(activity,new AdvPrefsStore(prefs));
		try{
			if (activity.advInfo!=null){
				if (activity.advInfo.dismissOnTouch)
					HtmlModeActivity.getAdvView(activity).setOnTouchListener(new AdTouchListener(this));
				// The 1900 default makes the interval check pass when no popup has been recorded
				// yet.
				Date advpopupdate=simpleDateFormat.parse(HtmlModeActivity.getAdvPrefs(activity).getString("LastAdvPopupDate", "1900-01-01 00:00:00"));
				// popupInterval is in minutes, so 30 adds 1,800,000 ms.
				advpopupdate.setTime(advpopupdate.getTime() + activity.advInfo.popupInterval * 1000*60);
				if (advpopupdate.before(curdate)){
					switch(activity.advInfo.mediaType){
						case 0:
						case 1:
							ThumbnailLoadTask advImageLoader = new ThumbnailLoadTask(activity,activity,
								(ImageView) activity.findViewById(R.id.advImg),
								activity.advInfo.imageParam);
							advImageLoader.execute(new String[]{activity.advInfo.imageUrl});
				    		break;
					};
				}
				else
					HtmlModeActivity.getAdvLatch().countDown();
			}
			else
				HtmlModeActivity.getAdvLatch().countDown();
			HtmlModeActivity.getAdvLatch().await();
			if (HtmlModeActivity.isAdvLoaded(activity)){
				activity.handler.post(new AdShowRunnable(this));
				// The time is stored only when the advert was shown, so an advert that did not
				// load is tried again next run.
				HtmlModeActivity.getAdvPrefs(activity).putString("LastAdvPopupDate", simpleDateFormat.format(curdate));	
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		// This sits outside the try, so the page setup is posted even after a caught exception.
		activity.handler.post(new HtmlModeInitializer(this));
	}
	
}
