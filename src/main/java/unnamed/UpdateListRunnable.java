/*
 * Posted through the view's handler by LoadListRunnable after a successful load, and merges the
 * new page into the adapter that matches the list type. Each merge drops the adapter's last entry
 * and appends the new items. When the response names a next page, it also appends a new "see more"
 * entry and sets that list's page counter to the response page plus one. It then refreshes the
 * adapter, resizes the list view, and dismisses the progress dialog on every path.
 */
package unnamed;

import java.util.Iterator;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeiboDetailPageView;

final class UpdateListRunnable implements Runnable {
	/** The loader. */
	private LoadListRunnable loader;
	
	/**
	 * Instantiates a new update list runnable.
	 * 
	 * @param loadListRunnable the load list runnable
	 */
	UpdateListRunnable(LoadListRunnable loadListRunnable) {
		this.loader = loadListRunnable;
	}
	
	/**
	 * Replaces the trailing "see more" entry with the newly loaded items.
	 */
	@Override
	public final void run() {
		switch (WeiboDetailPageView.getListType(loader.view)) {
        	case 1:
			    if (WeiboDetailPageView.getListResult(loader.view).data.page.items.size() > 0) {
			        try {
			            // Drops the trailing entry, taken to be the previous "see more" item, so
			            // the new items follow the existing ones directly.
			            WeiboDetailPageView.getFirstAdapter(loader.view).items.remove(WeiboDetailPageView.getFirstAdapter(loader.view).getCount() - 1);
			            // The loop body is empty; the update clause appends each new item in page
			            // order.
			            for (Iterator<ListItem> iterator = 
			                WeiboDetailPageView.getListResult(loader.view).data.page.items.iterator(); iterator.hasNext(); 
			                WeiboDetailPageView.getFirstAdapter(loader.view).items.add(iterator.next()));
			            // Without a next page, no "see more" entry is re-added and the page
			            // counter stays unchanged.
			            if (WeiboDetailPageView.getListResult(loader.view).data.page.next != null) {
			                WeiboDetailPageView.getFirstAdapter(loader.view).items.add
			                (new SeeMoreItem(WeiboDetailPageView.getActivity(loader.view).getString(R.string.seemore)));
			                // Example: a response for page 2 sets the first list's next request to
			                // page 3.
			                WeiboDetailPageView.setFirstPage(loader.view, WeiboDetailPageView.getListResult(loader.view).pageInfo.page + 1); 
			            }
			            WeiboDetailPageView.getFirstAdapter(loader.view).notifyDataSetChanged();
			            // The list view's height is recomputed from its children, so the added
			            // rows become visible.
			            loader.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(loader.view));
			        } catch (Exception exception) {
			            // A failure part-way through leaves the adapter partly merged and not
			            // refreshed.
			            exception.printStackTrace();
			        }
			    }
			    break;
			case 2:
			    if (WeiboDetailPageView.getListResult(loader.view).data.page.items.size() > 0) {
			        try {
			            // Same merge as case 1, but on the second adapter and the second page
			            // counter.
			            WeiboDetailPageView.getSecondAdapter(loader.view).items.remove(WeiboDetailPageView.getSecondAdapter(loader.view).getCount() - 1);
			            for (Iterator<ListItem> iterator1 = 
			            	WeiboDetailPageView.getListResult(loader.view).data.page.items.iterator(); iterator1.hasNext(); 
			                WeiboDetailPageView.getSecondAdapter(loader.view).items.add(iterator1.next()));
			            if (WeiboDetailPageView.getListResult(loader.view).data.page.next != null) {
			                WeiboDetailPageView.getSecondAdapter(loader.view).items.add
			                (new SeeMoreItem(WeiboDetailPageView.getActivity(loader.view).getString(R.string.seemore)));
			                WeiboDetailPageView.setSecondPage(loader.view, WeiboDetailPageView.getListResult(loader.view).pageInfo.page + 1);
			            }
			            WeiboDetailPageView.getSecondAdapter(loader.view).notifyDataSetChanged();
			            loader.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(loader.view));
			        } catch (Exception e) {
			            e.printStackTrace();
			        }
			    }
        }
        // Reached on every path, including an empty page or another list type, where the adapters
        // are left untouched.
        WeiboDetailPageView.getProgressDialog(loader.view).dismiss();
	}
}
