package unnamed;

import org.peldevik.client2791147.view.WeiboDetailPageView;

final class PostResultRunnable implements Runnable {
	/** The loader. */
	private LoadHtmlRunnable loader;
	
	/** The result. */
	private PageResult result;
	
	/**
	 * Instantiates a new post result runnable.
	 * 
	 * @param loadHtmlRunnable the load html runnable
	 * @param pageResult the page result
	 */
	PostResultRunnable(LoadHtmlRunnable loadHtmlRunnable, PageResult pageResult) {
		this.loader = loadHtmlRunnable;
		this.result = pageResult;
	}
	
	@Override
	public final void run() {
		// Runs on the view's handler, so the failure is shown on that handler's thread rather than
		// the loading thread.
		loader.view.showFailure(WeiboDetailPageView.getActivity(loader.view), result);
	}
}
