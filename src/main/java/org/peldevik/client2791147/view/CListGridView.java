/*
 * Shows a three-column picture grid, with a row of labels above it when the server sends labels,
 * and loads it from the server one page at a time. bind either draws a GalleryState it is given or
 * starts page 1 through reloadData. loadPage sets page and reset, shows the progress dialog and
 * runs the one shared loader on a new thread, and onLoadSuccess posts the refresh back through the
 * handler. Helper classes read and change page, reset, loading, firstLoad and lastPosition through
 * the static accessors, so these fields are shared state between this view and them.
 */
package org.peldevik.client2791147.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

import unnamed.ActionItem;
import unnamed.GalleryState;
import unnamed.GridItemDialogListener;
import unnamed.GridLoader;
import unnamed.GridRefresher;
import unnamed.GridRetryCallback;
import unnamed.GridScrollListener;
import unnamed.GridSelectionListener;
import unnamed.GridTouchListener;
import unnamed.LabelAdapter;
import unnamed.LoadingDialog;
import unnamed.PageResult;

/**
 * 图片宫格列表（列表 style 1）：标签栏和三列方形图片。FeedItem 格子打开其操作，ForumItem 格子按其
 * targetId 重新加载。GridLoader 在后台取一页，GridRefresher 在主线程套用。
 */
public class CListGridView extends LinearLayout {

	/**
	 * Used both as the grid's column count and as the divisor in bitmapHeight, so changing it
	 * changes the cell size too.
	 */
	private static final int COLUMNS = 3;

	private BaseActivity activity;
	private ActionItem request;
	/**
	 * Bound to the looper of the thread that constructs the view, so work posted here runs there;
	 * onLoadSuccess uses it to get off the loader thread.
	 */
	private Handler handler = new Handler();
	private LoadingDialog progressDialog;
	private GridView labelGrid;
	private GridView gridView;
	private LabelAdapter labelAdapter;

	/**
	 * LabelAdapter is built over this same list, so later updates clear and refill it in place
	 * rather than assigning a new list.
	 */
	private ArrayList<ActionItem> labels = new ArrayList<ActionItem>();
	private ArrayList feedItems = new ArrayList();
	private ArrayList forumItems = new ArrayList();
	private GalleryState pageData;
	/**
	 * One loader instance serves every page; each loadPage call starts it on a fresh Thread.
	 */
	private GridLoader loader = new GridLoader(this);
	private ActionItem selectedAction;
	// 选中标签的附加参数，随请求发送
	private String loadOption = "";
	/**
	 * Index into labels; it stays 0 when no label is flagged selected.
	 */
	private int selectedLabel = 0;
	/**
	 * Page numbers start at 1: loadPage sets the page directly, and prepareLoad moves to the next
	 * page for appending.
	 */
	private int page = 1;
	/**
	 * -1 means no position has been recorded yet.
	 */
	private int lastPosition = -1;
	private boolean loading = false;
	/**
	 * When true, the next result replaces the cells. loadPage sets it and prepareLoad clears it.
	 */
	private boolean reset = false;
	/**
	 * Cleared when bind receives ready data, and otherwise only through setFirstLoad.
	 */
	private boolean firstLoad = true;

	public CListGridView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		labelGrid = new GridView(context);
		labelGrid.setVisibility(View.GONE);
		addView(labelGrid, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		gridView = new GridView(context);
		gridView.setNumColumns(COLUMNS);
		gridView.setOnScrollListener(new GridScrollListener(this));
		gridView.setOnItemSelectedListener(new GridSelectionListener(this));
		gridView.setOnTouchListener(new GridTouchListener(this));
		// Height 0 with weight 1 lets the grid take all the height left below the label row.
		addView(gridView, new LayoutParams(LayoutParams.FILL_PARENT, 0, 1));
	}

	/**
	 * 显示宫格。listInfo 为 null 时从服务器取第一页。
	 */
	public final void bind(BaseActivity activity, ActionItem actionItem, GalleryState listInfo) {
		this.activity = activity;
		request = actionItem;
		// The starting extra parameter; runSelectedAction later replaces it with the chosen
		// label's params.
		loadOption = actionItem.extraParam;
		// Must exist before any load, because loadPage shows it and showResultDialog dismisses it.
		progressDialog = LoadingDialog.create(activity);
		// 菜单的“刷新”从第一页重新取
		activity.setOnReloadListener(new GridRetryCallback(this));
		// With ready data the grid is drawn at once, with no request; otherwise page 1 is fetched.
		if (listInfo != null) {
			pageData = listInfo;
			firstLoad = false;
			new GridRefresher(this).run();
		} else {
			reloadData(this);
		}
	}

	/** 第一次收到标签时建立标签栏。 */
	public final void initLabels(Object list) {
		labels.clear();
		labels.addAll((ArrayList<ActionItem>) list);
		// If several labels are flagged, the last one wins. For example, flags false, true, true
		// give 2.
		selectedLabel = 0;
		for (int i = 0; i < labels.size(); i++) {
			if (labels.get(i).selected) {
				selectedLabel = i;
			}
		}
		if (labels.size() > 0) {
			// One column per label keeps all labels in a single row. For example, 4 labels give 4
			// columns.
			labelGrid.setNumColumns(labels.size());
			labelAdapter = new LabelAdapter(this, labels);
			labelGrid.setAdapter(labelAdapter);
			labelGrid.setVisibility(View.VISIBLE);
		} else {
			labelGrid.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载失败：列出服务器给出的操作，允许时加一项“重试”。
	 */
	public final void showResultDialog(BaseActivity activity, PageResult result) {
		progressDialog.dismiss();
		ArrayList<CharSequence> names = new ArrayList<CharSequence>();
		for (int i = 0; i < result.actions.size(); i++) {
			names.add(result.actions.get(i).title);
		}
		// Retry is appended after the server's actions, so its position equals
		// result.actions.size(). For example, 2 actions put Retry at index 2.
		if (!result.retryDisabled) {
			names.add(activity.getString(R.string.retry));
		}
		CharSequence[] items = names.toArray(new CharSequence[names.size()]);
		new AlertDialog.Builder(activity)
				.setTitle(result.message.equals("") ? activity.getString(R.string.prompt) : result.message)
				.setItems(items, new GridItemDialogListener(this, result, activity, items))
				.setNegativeButton(R.string.close, null).show();
	}

	/** 按页号重新加载（刷新当前页）。 */
	public final void loadPage(int pageIndex) {
		page = pageIndex;
		// A page requested this way replaces the grid contents instead of being appended.
		reset = true;
		progressDialog.show();
		// A new thread is started on every call; this method does not check loading.
		new Thread(loader).start();
	}

	// 供外部类访问

	/** 格子边长：屏宽的三分之一。 */
	public static int bitmapHeight(CListGridView v) {
		// Integer division drops the remainder. For example, width 1080 gives 360, and width 1000
		// gives 333. This needs bind to have set activity first.
		return v.activity.screenWidth / COLUMNS;
	}

	public static BaseActivity getActivity(CListGridView v) {
		return v.activity;
	}

	public static int getCurrentPage(CListGridView v) {
		return v.page;
	}

	public static ArrayList getFeedItems(CListGridView v) {
		return v.feedItems;
	}

	public static ArrayList getForumItems(CListGridView v) {
		return v.forumItems;
	}

	public static CListGridView getGridAdapter(CListGridView v) {
		return v;
	}

	public static GridView getGridView(CListGridView v) {
		return v.gridView;
	}

	public static Handler getHandler(CListGridView v) {
		return v.handler;
	}

	public static int getLastPosition(CListGridView v) {
		return v.lastPosition;
	}

	public static GridLoader getLoader(CListGridView v) {
		return v.loader;
	}

	public static String getLoadOption(CListGridView v) {
		return v.loadOption;
	}

	public static GridLoader getLoadTask(CListGridView v) {
		return v.loader;
	}

	public static int getPageCount(CListGridView v) {
		// Reports a single page until the first GalleryState arrives.
		return v.pageData == null ? 1 : v.pageData.totalPages;
	}

	public static GalleryState getPageData(CListGridView v) {
		return v.pageData;
	}

	public static LoadingDialog getProgressDialog(CListGridView v) {
		return v.progressDialog;
	}

	public static ActionItem getRequest(CListGridView v) {
		return v.request;
	}

	public static int getSelectedLabel(CListGridView v) {
		return v.selectedLabel;
	}

	public static boolean isLoading(CListGridView v) {
		return v.loading;
	}

	public static boolean needsReset(CListGridView v) {
		return v.reset;
	}

	/** 取到一页后（在后台线程）：到主线程套用结果。 */
	public static void onLoadSuccess(CListGridView v) {
		v.handler.post(new GridRefresher(v));
	}

	/** 翻到下一页（追加）。 */
	public static void prepareLoad(CListGridView v) {
		// Goes to the next page in append mode. For example, page 2 becomes 3 with reset false.
		v.page++;
		v.reset = false;
	}

	/** 从第一页重新加载。 */
	public static void reloadData(CListGridView v) {
		v.loadPage(1);
	}

	/** 按选中的标签重新加载第一页。 */
	public static void runSelectedAction(CListGridView v) {
		// Needs setSelectedAction first. indexOf compares with equals and gives -1 when the item
		// is not in labels.
		v.selectedLabel = v.labels.indexOf(v.selectedAction);
		// Uses the label's params, not extraParam as bind does.
		v.loadOption = v.selectedAction.params;
		if (v.labelAdapter != null) {
			v.labelAdapter.notifyDataSetChanged();
		}
		v.loadPage(1);
	}

	public static void setFirstLoad(CListGridView v, boolean first) {
		v.firstLoad = first;
	}

	public static void setLastPosition(CListGridView v, int position) {
		v.lastPosition = position;
	}

	public static void setLoading(CListGridView v, boolean loading) {
		v.loading = loading;
	}

	public static void setPage(CListGridView v, int page) {
		v.page = page;
	}

	public static void setPageData(CListGridView v, GalleryState data) {
		v.pageData = data;
	}

	public static void setReset(CListGridView v, boolean reset) {
		v.reset = reset;
	}

	public static void setSelectedAction(CListGridView v, ActionItem item) {
		v.selectedAction = item;
	}

	/** 替换标签内容（标签栏已建立时）。 */
	public static void updateLabels(CListGridView v, Object list) {
		// Refilled in place, so the adapter built in initLabels keeps seeing the same list.
		v.labels.clear();
		v.labels.addAll((ArrayList<ActionItem>) list);
		if (v.labelAdapter != null) {
			v.labelAdapter.notifyDataSetChanged();
		}
	}
}
