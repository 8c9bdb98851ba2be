/*
 * Shows a paged list, with an optional label row above it, an empty-content hint and a loading
 * footer. bind copies the ActionItem into query, wires the activity's result, reload and resume
 * callbacks, and then either draws a given GalleryState or calls loadData. loadData fetches page 1
 * by running pageLoadTask on a new thread. When a page is ready, showEmpty posts refreshList to
 * the handler. refreshList runs CListViewRefresher, then addMoreRow, then showEmptyHint, in that
 * order. currentPage, clearOnLoad, pendingReset and loading are read and changed by helper classes
 * through the static accessors.
 */
package org.peldevik.client2791147.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

import unnamed.ActionGroupEntry;
import unnamed.ActionItem;
import unnamed.CListAdapter;
import unnamed.CListViewRefresher;
import unnamed.DismissDialogListener3;
import unnamed.GalleryState;
import unnamed.ImageOptions;
import unnamed.ItemActionResultListener;
import unnamed.ListItemAdapter;
import unnamed.ListRefreshCallback;
import unnamed.ListReloadCallback;
import unnamed.LabelListAdapter2;
import unnamed.ListScrollListener;
import unnamed.PageLoadTask;
import unnamed.PageResult;
import unnamed.ResultItemClickListener2;
import unnamed.ResumeListener;
import unnamed.ReturnToMainListener;

/**
 * 列表页：可选的标签栏、分页列表（FeedItem 行用 CListAdapter，ForumItem 行用 ListItemAdapter）、
 * 加载提示和空内容提示。PageLoadTask 在后台取一页，CListViewRefresher 在主线程套用结果。
 */
public class CListView extends LinearLayout {

	/**
	 * Bound to the looper of the thread that constructs the view; showEmpty posts refreshes
	 * through it.
	 */
	public Handler handler = new Handler();

	private BaseActivity activity;
	private ActionItem query;
	/**
	 * Taken from the item's style; helpers read it through getListType.
	 */
	private int listType;
	/**
	 * Taken from uiControl. A value of 1 turns on the "see more" row in addMoreRow.
	 */
	private int mode;
	private String searchKey = "";
	private ImageOptions imageOptions = new ImageOptions();

	private GridView labelGrid;
	private ListView listView;
	private LinearLayout loadingView;
	private TextView emptyView;
	private LabelListAdapter2 labelAdapter;
	private CListAdapter cListAdapter;

	// 标签、FeedItem 行、ForumItem 行
	private ArrayList<ActionItem> categoryItems = new ArrayList<ActionItem>();
	private ArrayList actionItems = new ArrayList();
	private ArrayList groupItems = new ArrayList();

	private GalleryState result;
	private PageLoadTask pageLoadTask = new PageLoadTask(this);
	/**
	 * Page numbers start at 1: loadData and applyResult reset this to 1, and nextPage advances it.
	 */
	private int currentPage = 1;
	/**
	 * -1 means no scroll position has been recorded yet.
	 */
	private int lastFirstVisible = -1;
	/**
	 * Index into categoryItems. It becomes -1 after setSelectedItem is given an item that is not
	 * in the list.
	 */
	private int selectedIndex = 0;
	private boolean loading = false;
	// 下一次结果替换现有行（而不是追加）
	private boolean clearOnLoad = false;
	// 已排队、尚未开始的重新加载
	private boolean pendingReset = false;

	public CListView(Context context) {
		super(context);
		setOrientation(VERTICAL);

		labelGrid = new GridView(context);
		labelGrid.setVisibility(View.GONE);
		addView(labelGrid, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		emptyView = new TextView(context);
		// The id lets other code find this hint view by id.
		emptyView.setId(R.id.emptyHint);
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setPadding(0, 40, 0, 40);
		emptyView.setVisibility(View.GONE);
		emptyView.setOnClickListener(new ReturnToMainListener(this));
		addView(emptyView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		listView = new ListView(context);
		listView.setOnScrollListener(new ListScrollListener(this));
		// Height 0 with weight 1 makes the list fill the space between the hint and the footer, so
		// the footer stays at the bottom.
		addView(listView, new LayoutParams(LayoutParams.FILL_PARENT, 0, 1));

		loadingView = new LinearLayout(context);
		loadingView.setGravity(Gravity.CENTER);
		loadingView.setPadding(0, 10, 0, 10);
		loadingView.addView(new ProgressBar(context));
		TextView loadingText = new TextView(context);
		loadingText.setText(R.string.loadingstring1);
		loadingView.addView(loadingText);
		loadingView.setVisibility(View.GONE);
		// Added last, so the loading footer sits below the list.
		addView(loadingView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 显示列表。listInfo 为 null 时从服务器取第一页。
	 */
	public final void bind(BaseActivity activity, ActionItem actionItem, GalleryState listInfo) {
		this.activity = activity;
		// 列表自己的副本：类型筛选改它，不改页签的项
		query = actionItem.copy();
		listType = actionItem.style;
		mode = actionItem.uiControl;
		searchKey = actionItem.extraParam;
		// 从子页面返回时（type 261）重新取数据
		activity.setOnActivityResultListener(new ItemActionResultListener(this, actionItem));
		// 菜单的“刷新”从第一页重新取；回到本页时重新显示标题和菜单
		activity.setOnReloadListener(new ListReloadCallback(this));
		final ListRefreshCallback refreshCallback = new ListRefreshCallback(this);
		activity.setOnResumeListener(new ResumeListener() {
			public void onResume() {
				refreshCallback.onRefresh();
			}
		});
		// Ready data replaces any rows, then gets the more row and the empty hint, in the same
		// order refreshList uses.
		if (listInfo != null) {
			result = listInfo;
			clearOnLoad = true;
			new CListViewRefresher(this).run();
			addMoreRow();
			showEmptyHint();
		} else {
			loadData(this, activity);
		}
	}

	public final void setData(BaseActivity activity, ActionItem actionItem, GalleryState listInfo) {
		bind(activity, actionItem, listInfo);
	}

	/**
	 * 加载失败且服务器给出操作时，列出这些操作，允许时加一项“重试”。
	 */
	public final void showResult(BaseActivity activity, PageResult pageResult) {
		// Clears the loading state and hides the footer before the dialog opens, so the footer is
		// not left showing behind it.
		loading = false;
		loadingView.setVisibility(View.GONE);
		ArrayList<CharSequence> names = new ArrayList<CharSequence>();
		for (int i = 0; i < pageResult.actions.size(); i++) {
			names.add(pageResult.actions.get(i).title);
		}
		if (!pageResult.retryDisabled) {
			// Retry goes after the server's actions, so its position equals actions.size(). For
			// example, 3 actions put Retry at index 3.
			names.add(activity.getString(R.string.retry));
		}
		CharSequence[] items = names.toArray(new CharSequence[names.size()]);
		new AlertDialog.Builder(activity)
				.setTitle(pageResult.message.equals("") ? activity.getString(R.string.prompt) : pageResult.message)
				.setItems(items, new ResultItemClickListener2(this, pageResult, activity, items))
				.setNegativeButton(R.string.close, new DismissDialogListener3(this)).show();
	}

	/**
	 * 第一次收到标签时建立标签栏。
	 */
	public final void updateItems(Object labels) {
		categoryItems.clear();
		categoryItems.addAll((ArrayList<ActionItem>) labels);
		// If several labels are flagged, the last one wins; if none is flagged, the index stays 0.
		selectedIndex = 0;
		for (int i = 0; i < categoryItems.size(); i++) {
			if (categoryItems.get(i).selected) {
				selectedIndex = i;
			}
		}
		if (categoryItems.size() > 0) {
			// One column per label keeps every label in a single row.
			labelGrid.setNumColumns(categoryItems.size());
			labelAdapter = new LabelListAdapter2(this, activity, categoryItems);
			labelGrid.setAdapter(labelAdapter);
			labelGrid.setVisibility(View.VISIBLE);
		} else {
			labelGrid.setVisibility(View.GONE);
		}
	}

	/** 模式 1 的论坛行：还有下一页时末尾一行“查看更多”（ExpandItemClickListener 取下一页）。 */
	private void addMoreRow() {
		// Does nothing unless the mode is 1 and the list's adapter is a ListItemAdapter.
		if (mode != 1 || !(listView.getAdapter() instanceof ListItemAdapter)) {
			return;
		}
		// Walks backward so that removing an entry does not shift entries still to be visited. Old
		// more rows are dropped, so at most one remains.
		for (int i = groupItems.size() - 1; i >= 0; i--) {
			if (groupItems.get(i) instanceof ActionGroupEntry) {
				groupItems.remove(i);
			}
		}
		// A more row is added only when rows exist and pages remain. For example, page 2 of 3 adds
		// one, and page 3 of 3 does not.
		if (groupItems.size() > 0 && currentPage < getPageCount(this)) {
			ActionGroupEntry more = new ActionGroupEntry();
			more.title = activity.getString(R.string.seemore);
			groupItems.add(more);
		}
		((ListItemAdapter) listView.getAdapter()).notifyDataSetChanged();
	}

	/** 结果为空时显示提示，否则隐藏。 */
	private void showEmptyHint() {
		// The hint needs both row lists empty and a successful status. A failed load that leaves
		// no rows keeps the hint hidden.
		if (actionItems.size() == 0 && groupItems.size() == 0 && result.statusInfo.success) {
			emptyView.setText(R.string.warnstring23);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	// 供外部类访问

	public static View getEmptyView(CListView v) {
		return v.emptyView;
	}

	public static ImageOptions getListStyle(CListView v) {
		return v.imageOptions;
	}

	/** 显示服务器返回的消息（如删除失败）。 */
	public static void showResultMessage(CListView v, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.prompt).setMessage(message)
				.setPositiveButton(R.string.button_ok, new DismissDialogListener3(v)).show();
	}

	/** 套用一份新结果，从第一页重新显示。 */
	public static void applyResult(CListView v, GalleryState state) {
		// Changes no view; the rows change only when refreshList runs.
		v.result = state;
		v.currentPage = 1;
		v.clearOnLoad = true;
	}

	public static ArrayList getActionItems(CListView v) {
		return v.actionItems;
	}

	public static BaseActivity getActivity(CListView v) {
		return v.activity;
	}

	public static CListAdapter getAdapter(CListView v) {
		return v.cListAdapter;
	}

	public static ArrayList<ActionItem> getCategoryItems(CListView v) {
		return v.categoryItems;
	}

	public static CListAdapter getCListAdapter(CListView v) {
		return v.cListAdapter;
	}

	public static int getCurrentPage(CListView v) {
		return v.currentPage;
	}

	public static View getFooterView(CListView v) {
		return v.loadingView;
	}

	public static ArrayList getGroupItems(CListView v) {
		return v.groupItems;
	}

	public static Handler getHandler(CListView v) {
		return v.handler;
	}

	public static ImageOptions getImageOptions(CListView v) {
		return v.imageOptions;
	}

	/** 当前显示的行：FeedItem 行，没有时为 ForumItem 行。 */
	public static ArrayList getItems(CListView v) {
		// When both lists are empty, this returns the empty groupItems.
		return v.actionItems.size() > 0 ? v.actionItems : v.groupItems;
	}

	public static int getLastFirstVisible(CListView v) {
		return v.lastFirstVisible;
	}

	public static int getListType(CListView v) {
		return v.listType;
	}

	public static ListView getListView(CListView v) {
		return v.listView;
	}

	public static View getLoadingView(CListView v) {
		return v.loadingView;
	}

	public static PageLoadTask getPageLoadTask(CListView v) {
		return v.pageLoadTask;
	}

	public static int getMode(CListView v) {
		return v.mode;
	}

	public static int getPageCount(CListView v) {
		// Reports a single page until the first result arrives.
		return v.result == null ? 1 : v.result.totalPages;
	}

	public static ActionItem getQuery(CListView v) {
		return v.query;
	}

	public static GalleryState getResult(CListView v) {
		return v.result;
	}

	public static String getSearchKey(CListView v) {
		return v.searchKey;
	}

	public static int getSelectedIndex(CListView v) {
		return v.selectedIndex;
	}

	public static GalleryState getViewState(CListView v) {
		return v.result;
	}

	public static boolean isCleared(CListView v) {
		return v.clearOnLoad;
	}

	public static boolean isLoading(CListView v) {
		return v.loading;
	}

	/** 从第一页重新加载；已有一次排队未开始时不再重复。 */
	public static void loadData(CListView v, BaseActivity activity) {
		// The activity is updated even when the call returns early below.
		v.activity = activity;
		// pendingReset is cleared only through setPendingReset, so until then every later call
		// returns here without loading.
		if (v.pendingReset) {
			return;
		}
		v.pendingReset = true;
		v.currentPage = 1;
		v.clearOnLoad = true;
		// Hides the empty hint and shows the footer before the worker thread starts.
		showLoading(v);
		new Thread(v.pageLoadTask).start();
	}

	public static void nextPage(CListView v) {
		// Leaves clearOnLoad alone; appending depends on setLoadComplete(false).
		v.currentPage++;
	}

	public static void refreshList(CListView v) {
		// The refresher runs first so that the more row and the empty hint are computed over the
		// new rows.
		new CListViewRefresher(v).run();
		v.addMoreRow();
		v.showEmptyHint();
	}

	public static void setActivity(CListView v, BaseActivity activity) {
		v.activity = activity;
	}

	public static void setCurrentPage(CListView v, int page) {
		v.currentPage = page;
	}

	/** 替换标签内容（标签栏已建立时）。 */
	public static void setItems(CListView v, Object labels) {
		v.categoryItems.clear();
		// Refilled in place, so the adapter built in updateItems keeps seeing the same list.
		v.categoryItems.addAll((ArrayList<ActionItem>) labels);
		if (v.labelAdapter != null) {
			v.labelAdapter.notifyDataSetChanged();
		}
	}

	public static void setLastFirstVisible(CListView v, int index) {
		v.lastFirstVisible = index;
	}

	public static void setListAdapter(CListView v, CListAdapter adapter) {
		v.cListAdapter = adapter;
	}

	/** false：下一页追加；true：下一次结果替换现有行。 */
	public static void setLoadComplete(CListView v, boolean clear) {
		v.clearOnLoad = clear;
	}

	public static void setLoading(CListView v, boolean loading) {
		v.loading = loading;
	}

	public static void setPendingReset(CListView v, boolean reset) {
		v.pendingReset = reset;
	}

	public static void setResult(CListView v, GalleryState state) {
		v.result = state;
	}

	/** 选中一个标签：按该标签重新加载第一页。 */
	public static void setSelectedItem(CListView v, ActionItem item) {
		v.selectedIndex = v.categoryItems.indexOf(item);
		// The label item itself, not a copy, becomes the query for the reload.
		v.query = item;
		if (v.labelAdapter != null) {
			v.labelAdapter.notifyDataSetChanged();
		}
		// Goes through loadData, so nothing happens while a reset is still pending.
		loadData(v, v.activity);
	}

	/** 取到一页后（在后台线程）：到主线程套用结果。 */
	public static void showEmpty(final CListView v) {
		// Posting moves the refresh onto the handler's thread.
		v.handler.post(new Runnable() {
			public void run() {
				refreshList(v);
			}
		});
	}

	public static void showLoading(CListView v) {
		v.emptyView.setVisibility(View.GONE);
		v.loadingView.setVisibility(View.VISIBLE);
	}
}
