package org.peldevik.client2791147.view;

import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.component.XListView;

import unnamed.DensityUtil;
import unnamed.DynamicListAdapter;
import unnamed.FriendDynamicInfo;
import unnamed.FriendDynamicLoadMoreTask;
import unnamed.FriendDynamicRefreshTask;
import unnamed.FriendDynamicStopTask;
import unnamed.XListViewListener;

/**
 * The friends' activity feed (type 262), 20 entries a page, with pull-to-refresh and load more.
 * The load tasks fetch on their own thread and hand the page back through the handler.
 */
public class WeShopFriendDynamicView extends LinearLayout implements XListViewListener {

	private BaseActivity activity;
	private XListView listView;
	private DynamicListAdapter adapter;
	private ArrayList items = new ArrayList();
	private Handler handler = new Handler();
	private int pageIndex = 1;
	private int pageCount = 1;
	/** Side of the square product pictures, three to a row. */
	private int imageSize;

	public WeShopFriendDynamicView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		listView = new XListView(context);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		addView(listView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}

	public final void bind(BaseActivity activity, FriendDynamicInfo info) {
		this.activity = activity;
		// Three pictures beside the 50dp avatar and the row margins.
		imageSize = (activity.screenWidth - DensityUtil.dipToPx(activity, 90)) / 3;
		items = info.items;
		pageIndex = info.paging.pageIndex;
		pageCount = info.paging.pageCount;
		listView.isLastPage = pageIndex >= pageCount;
		adapter = new DynamicListAdapter(this, activity, items);
		listView.setAdapter(adapter);
		activity.showTitledList(activity.actionItem != null ? activity.actionItem.title : null, null);
	}

	@Override
	public final void onRefresh() {
		new Thread(new FriendDynamicRefreshTask(this)).start();
	}

	@Override
	public final void onLoadMore() {
		// The task fetches pageIndex; on the last page only the loading state ends.
		if (pageIndex < pageCount) {
			pageIndex++;
			new Thread(new FriendDynamicLoadMoreTask(this)).start();
		} else {
			handler.post(new FriendDynamicStopTask(this));
		}
	}

	/** Ends the pull-to-refresh and load-more states. */
	public static void finishLoading(WeShopFriendDynamicView view) {
		view.listView.stopRefresh();
		view.listView.stopLoadMore();
	}

	/**
	 * These static helpers give the load tasks and the adapter access to the state. Setters
	 * return the value they assigned.
	 */
	public static BaseActivity getContext(WeShopFriendDynamicView view) {
		return view.activity;
	}
	public static Handler getHandler(WeShopFriendDynamicView view) {
		return view.handler;
	}
	public static XListView getListView(WeShopFriendDynamicView view) {
		return view.listView;
	}
	public static DynamicListAdapter getAdapter(WeShopFriendDynamicView view) {
		return view.adapter;
	}
	public static ArrayList getItems(WeShopFriendDynamicView view) {
		return view.items;
	}
	public static ArrayList setItems(WeShopFriendDynamicView view, ArrayList items) {
		return view.items = items;
	}
	public static int getImageSize(WeShopFriendDynamicView view) {
		return view.imageSize;
	}
	public static int getPageIndex(WeShopFriendDynamicView view) {
		return view.pageIndex;
	}
	public static int setPageIndex(WeShopFriendDynamicView view, int page) {
		return view.pageIndex = page;
	}
	public static int getPageCount(WeShopFriendDynamicView view) {
		return view.pageCount;
	}
	public static int setPageCount(WeShopFriendDynamicView view, int count) {
		return view.pageCount = count;
	}
}
