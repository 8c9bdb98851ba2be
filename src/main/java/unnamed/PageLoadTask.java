/*
 * Fetches a page for the list view's query, current page and search key, passing 50 as well, and
 * stores the result on the list view. An unsuccessful result posts a ResultAdapterUpdater with its
 * message, while a successful one calls showEmpty. Any exception clears the loading flag and posts
 * an ErrorDialogTask3 to the list view's handler.
 */
package unnamed;

import org.peldevik.client2791147.view.CListView;

//页面加载线程
public final class PageLoadTask implements Runnable {

    public PageLoadTask(CListView listview)
    {
    	listView = listview;
    }
    final CListView listView;
    
	public final void run() {
		CListView.setLoading(listView, true);
		try {
			CListView.setPendingReset(listView, false);
			CListView.setResult(listView, ApiClient.fetchPage(CListView.getActivity(listView), CListView.getQuery(listView), "", CListView.getCurrentPage(listView), 50, CListView.getSearchKey(listView)));
			if (!CListView.getResult(listView).page.success) {
				PageResult pageResult = CListView.getResult(listView).page;
				String message = CListView.getResult(listView).page.message;
				CListView.getHandler(listView).post(new ResultAdapterUpdater(this, pageResult, message));
			} else {
				CListView.showEmpty(listView);
			}
		} catch (Exception ex) {
			CListView.setLoading(listView, false);
			CListView.getHandler(listView).post(new ErrorDialogTask3(this, ex));
		}
	}
}
