package unnamed;

import org.peldevik.client2791147.view.WeiboDetailPageView;

final class PostListResultRunnable implements Runnable {
	/** The loader. */
	private LoadListRunnable loader;
	
	/** The result. */
	private PageResult result;
	
	/**
	 * Instantiates a new post list result runnable.
	 * 
	 * @param loadListRunnable the load list runnable
	 * @param pageResult the page result
	 */
	PostListResultRunnable(LoadListRunnable loadListRunnable, PageResult pageResult) {
		this.loader = loadListRunnable;
		this.result = pageResult;
	}
	
	@Override
	public final void run() {
		// Posted by the list loader so the failure is shown on the handler's thread, not the
		// thread that fetched.
		loader.view.showFailure(WeiboDetailPageView.getActivity(loader.view), result);
	}
}
