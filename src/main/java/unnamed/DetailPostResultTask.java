/*
 * Posted by DetailHtmlLoader when the response reports failure; run on the handler, it asks the
 * page view to show the load error for that result.
 */
package unnamed;

import org.peldevik.client2791147.view.CommodityDetailPageView;

final class DetailPostResultTask implements Runnable {

	private DetailHtmlLoader parent;
    private PageResult page;

    DetailPostResultTask(DetailHtmlLoader parent, PageResult page) {
    	this.parent = parent;
        this.page = page;
    }

    @Override
    public final void run() {
    	this.parent.view.showLoadError(CommodityDetailPageView.getActivity(this.parent.view), this.page);
    }
}
