/*
 * Applies a loaded page result to a CListView. It hides the loading view, merges the result into
 * the list view's action and group item lists, and binds or refreshes the matching adapter. Feed
 * items go to a CListAdapter and forum items to a ListItemAdapter, and a result that has feed
 * items never adds its forum items. It ends by clearing the loading flag and asking the activity
 * to show the result's list info.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

import org.peldevik.client2791147.view.CListView;

//页面刷新
public final class CListViewRefresher implements Runnable {
    public CListViewRefresher(CListView listview)
    {
    	currentlv = listview;
    }
    private CListView currentlv;
    public final void run() {
		CListView.getLoadingView(currentlv).setVisibility(View.GONE);

		// A cleared list view starts again from empty lists. Otherwise, in mode 1, an adapter
		// whose list ends with an ActionEntry or ActionGroupEntry is pointed at the current list
		// and refreshed.
		if (CListView.isCleared(currentlv)) {
			CListView.getActionItems(currentlv).clear();
			CListView.getGroupItems(currentlv).clear();
		} else {
			if (CListView.getActionItems(currentlv).size() > 0 && CListView.getActionItems(currentlv).get(CListView.getActionItems(currentlv).size() - 1) instanceof ActionEntry && CListView.getMode(currentlv) == 1) {
				CListView.setListAdapter(currentlv, (CListAdapter) CListView.getListView(currentlv).getAdapter());
				CListView.getCListAdapter(currentlv).items = CListView.getActionItems(currentlv);
				CListView.getCListAdapter(currentlv).notifyDataSetChanged();
			}
			if (CListView.getGroupItems(currentlv).size() > 0 && CListView.getGroupItems(currentlv).get(CListView.getGroupItems(currentlv).size() - 1) instanceof ActionGroupEntry && CListView.getMode(currentlv) == 1) {
				ListItemAdapter adapter = (ListItemAdapter) CListView.getListView(currentlv).getAdapter();
				adapter.items = CListView.getGroupItems(currentlv);
				adapter.notifyDataSetChanged();
			}
		}
		// setItems is used when either list already holds entries, and updateItems when both are
		// empty; both receive the result's action items.
		if (CListView.getActionItems(currentlv).size() > 0 || CListView.getGroupItems(currentlv).size() > 0) {
			CListView.setItems(currentlv,CListView.getResult(currentlv).actionItems);
		} else {
			currentlv.updateItems(CListView.getResult(currentlv).actionItems);
		}
		if (CListView.getResult(currentlv).feedItems.size() > 0) {
			for (FeedItem item : CListView.getResult(currentlv).feedItems) {
				CListView.getActionItems(currentlv).add(item);
			}
			// Pages after the first reuse the adapter already on the list and only notify it; any
			// exception there, such as a failed cast, is caught and ignored. Page 1 installs a new
			// adapter over the same list.
			if (CListView.getCurrentPage(currentlv) > 1) {
				try {
					CListView.setListAdapter(currentlv, (CListAdapter) CListView.getListView(currentlv).getAdapter());
					CListView.getCListAdapter(currentlv).items = CListView.getActionItems(currentlv);
					CListView.getCListAdapter(currentlv).notifyDataSetChanged();
				} catch (Exception ex) {
				}
			} else {
				CListView.setListAdapter(currentlv, new CListAdapter(currentlv,CListView.getActivity(currentlv), CListView.getImageOptions(currentlv), CListView.getActionItems(currentlv)));
				CListView.getListView(currentlv).setAdapter(CListView.getCListAdapter(currentlv));
			}
		} else if (CListView.getResult(currentlv).forumItems.size() > 0) {
			for (ForumItem item : CListView.getResult(currentlv).forumItems) {
				CListView.getGroupItems(currentlv).add(item);
			}
			// Forum pages follow the same rule with a ListItemAdapter over the group items.
			if (CListView.getCurrentPage(currentlv) > 1) {
				try {
					ListItemAdapter adapter = (ListItemAdapter) CListView.getListView(currentlv).getAdapter();
					adapter.items = CListView.getGroupItems(currentlv);
					adapter.notifyDataSetChanged();
				} catch (Exception ex) {
				}
			} else {
				CListView.getListView(currentlv).setAdapter(new ListItemAdapter(currentlv,CListView.getActivity(currentlv), CListView.getImageOptions(currentlv), CListView.getGroupItems(currentlv)));
			}
		}
		CListView.setLoading(currentlv, false);
		CListView.getActivity(currentlv).showListInfo(CListView.getResult(currentlv));
	}

}
