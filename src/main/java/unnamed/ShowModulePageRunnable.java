/*
 * Builds the module page on the main view from the loaded config. It applies the page's background
 * colour and image, then binds the page. When binding succeeds, it swaps the splash views for the
 * content views.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.main;

public final class ShowModulePageRunnable implements Runnable {
	final private main  activity;

	public ShowModulePageRunnable(main themain){
		this.activity = themain;
	}
	@Override
	public final void run() {
	    // A colour of 0 leaves the main view's current background.
	    if (main.getConfig(this.activity).page.backgroundColor != 0){
	    	main.getMainView(this.activity).setBackgroundColor(main.getConfig(this.activity).page.backgroundColor);
	    }
	    // A null or empty URL skips BackgroundImageTask.
	    if (main.getConfig(this.activity).page.backgroundImageUrl != null && !main.getConfig(this.activity).page.backgroundImageUrl.equals("")){
	      new BackgroundImageTask(this.activity, main.getMainView(this.activity), main.getConfig(this.activity).page.backgroundImageUrl).execute();
	    }
	    ApiClient.logDebug("addModulePage          1");
	    // If bindPage returns false, the splash stays visible and the loading flag is left
	    // unchanged.
	    if (main.getPageBuilder(this.activity).bindPage(main.getConfig(this.activity).page, null)){
	    	main.getMainView(this.activity).setVisibility(View.VISIBLE);
	    	this.activity.findViewById(R.id.splash).setVisibility(View.GONE);
	    	this.activity.findViewById(R.id.logoview).setVisibility(View.GONE);
	    	this.activity.findViewById(R.id.footerList).setVisibility(View.VISIBLE);
	    	this.activity.findViewById(R.id.catall).setVisibility(View.VISIBLE);
	    	main.setContentShown(true);
	    	main.setLoadingContent(this.activity, false);
	    }
	  }
}
