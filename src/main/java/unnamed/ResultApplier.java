/*
 * Runs on the view's handler to show a failed page result from ActionLoader, then marks the view
 * loaded.
 */
package unnamed;

import org.peldevik.client2791147.view.ActionView;

final class ResultApplier implements Runnable {
	private ActionLoader loader;
	private PageResult result;

	ResultApplier(ActionLoader actionLoader, PageResult pageResult) {
		this.loader = actionLoader;
		this.result = pageResult;
	}

	public final void run() {
		this.loader.actionView.showPage(result);
		ActionView.setLoaded(this.loader.actionView, Boolean.valueOf(true));
	}
}
