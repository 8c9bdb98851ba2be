/*
 * Shows a label bar above a two-column grid of picture-and-text cells for one request.
 * startLoading marks a fresh load, shows the loading dialog and starts loadTask on a new thread.
 * postPageUpdate hands GridDataUpdater to the handler to apply the page. clearOnLoad and
 * currentPage, set through setRefreshing, decide whether a result replaces the cells or is
 * appended. getUrl builds the request query from the request fields, and helper classes change the
 * view's state through the static accessors.
 */
package org.peldevik.client2791147.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

import unnamed.ActionItem;
import unnamed.GalleryState;
import unnamed.GridDataUpdater;
import unnamed.GridLoadCallback;
import unnamed.GridLoadTask;
import unnamed.GridRefreshCallback2;
import unnamed.GridScrollListener2;
import unnamed.ItemChoiceListener;
import unnamed.LabelListAdapter;
import unnamed.LoadingDialog;
import unnamed.PageResult;
import unnamed.ResumeListener;

/**
 * 图文宫格列表（列表 style 3）：标签栏和两列图文格子。FeedItem 格子（GridAdapter）打开其操作，
 * ForumItem 格子（GridImageAdapter）按其分类重新加载。GridLoadTask 在后台取一页，
 * GridDataUpdater 在主线程套用。
 */
public class CListGridImgTxtView extends LinearLayout {

	/**
	 * Sets both the grid's column count and the cell width, which is screenWidth / COLUMNS.
	 */
	private static final int COLUMNS = 2;

	private BaseActivity activity;
	private ActionItem request;
	/**
	 * new Handler() binds to the looper of the thread that builds this view. Runnables from
	 * postPageUpdate run on that thread.
	 */
	private Handler handler = new Handler();
	private LoadingDialog progressDialog;
	private GridView labelGrid;
	private GridView gridView;
	private LabelListAdapter labelAdapter;

	private ArrayList<ActionItem> labels = new ArrayList<ActionItem>();
	private ArrayList feedItems = new ArrayList();
	private ArrayList forumItems = new ArrayList();
	private GalleryState pageData;
	private GridLoadTask loadTask = new GridLoadTask(this);
	// 选中标签的附加参数
	private String labelParams = "";
	// 1：按点中的分类加载（其 id 已写进 request 的分类）
	private int loadType = 0;
	private int selectedIndex = 0;
	private int currentPage = 1;
	private int lastFirstVisible = -1;
	private boolean loading = false;
	/**
	 * When true, the next result replaces the cells. setRefreshing(true) also resets the page to
	 * 1.
	 */
	private boolean clearOnLoad = false;
	/**
	 * True until bind receives a cached listInfo or setFirstLoad changes it.
	 */
	private boolean firstLoad = true;

	public CListGridImgTxtView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		labelGrid = new GridView(context);
		labelGrid.setVisibility(View.GONE);
		addView(labelGrid, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		gridView = new GridView(context);
		gridView.setNumColumns(COLUMNS);
		gridView.setOnScrollListener(new GridScrollListener2(this));
		addView(gridView, new LayoutParams(LayoutParams.FILL_PARENT, 0, 1));
	}

	/**
	 * 显示宫格。listInfo 为 null 时从服务器取第一页。
	 */
	public final void bind(BaseActivity activity, ActionItem actionItem, GalleryState listInfo) {
		this.activity = activity;
		request = actionItem;
		labelParams = actionItem.extraParam;
		// Created before startLoading below, which shows it.
		progressDialog = LoadingDialog.create(activity);
		// 菜单的“刷新”从第一页重新取；回到本页时重新显示标题和菜单
		activity.setOnReloadListener(new GridLoadCallback(this));
		final GridRefreshCallback2 refreshCallback = new GridRefreshCallback2(this);
		activity.setOnResumeListener(new ResumeListener() {
			public void onResume() {
				refreshCallback.onRefresh();
			}
		});
		if (listInfo != null) {
			pageData = listInfo;
			// A cached listInfo is applied directly with no fetch, and it counts as a replacement
			// that is not the first load.
			clearOnLoad = true;
			firstLoad = false;
			new GridDataUpdater(this).run();
		} else {
			startLoading(this);
		}
	}

	/** 第一次收到标签时建立标签栏。 */
	public final void showActions(Object list) {
		// The old labels are cleared, then the new list is copied in. If several labels are marked
		// selected, the last one wins; if none are, index 0 is used.
		labels.clear();
		labels.addAll((ArrayList<ActionItem>) list);
		selectedIndex = 0;
		for (int i = 0; i < labels.size(); i++) {
			if (labels.get(i).selected) {
				selectedIndex = i;
			}
		}
		// An empty list hides the label bar. Otherwise the bar gets one column per label, so all
		// labels fit in one row.
		if (labels.size() > 0) {
			labelGrid.setNumColumns(labels.size());
			labelAdapter = new LabelListAdapter(this, labels);
			labelGrid.setAdapter(labelAdapter);
			labelGrid.setVisibility(View.VISIBLE);
		} else {
			labelGrid.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载失败：列出服务器给出的操作和“重试”。
	 */
	public final void showResultChoices(BaseActivity activity, PageResult result) {
		// The dialog is dismissed before the choices are built, so it does not stay over the
		// choice dialog.
		progressDialog.dismiss();
		loading = false;
		ArrayList<CharSequence> names = new ArrayList<CharSequence>();
		for (int i = 0; i < result.actions.size(); i++) {
			names.add(result.actions.get(i).title);
		}
		if (!result.retryDisabled) {
			names.add(activity.getString(R.string.retry));
		}
		CharSequence[] choices = names.toArray(new CharSequence[names.size()]);
		new AlertDialog.Builder(activity)
				.setTitle(result.message.equals("") ? activity.getString(R.string.prompt) : result.message)
				.setItems(choices, new ItemChoiceListener(this, result, activity, choices))
				.setNegativeButton(R.string.close, null).show();
	}

	// 供外部类访问

	public static BaseActivity getActivity(CListGridImgTxtView v) {
		return v.activity;
	}

	/** 格子宽：屏宽的一半。 */
	public static int getColumnWidth(CListGridImgTxtView v) {
		// Integer division. For example, a 1080 width gives 540 and a 721 width gives 360.
		return v.activity.screenWidth / COLUMNS;
	}

	public static int getCurrentPage(CListGridImgTxtView v) {
		return v.currentPage;
	}

	/** 请求的附加参数：选中标签的参数。 */
	public static String getExtraParam(CListGridImgTxtView v) {
		return v.labelParams;
	}

	public static ArrayList getFeedItems(CListGridImgTxtView v) {
		return v.feedItems;
	}

	public static ArrayList getForumItems(CListGridImgTxtView v) {
		return v.forumItems;
	}

	public static GridView getGridView(CListGridImgTxtView v) {
		return v.gridView;
	}

	public static Handler getHandler(CListGridImgTxtView v) {
		return v.handler;
	}

	/**
	 * Images use the column width, so each image is square and as wide as its cell.
	 */
	public static int getImageSize(CListGridImgTxtView v) {
		return getColumnWidth(v);
	}

	/** 分类格子所用的行。 */
	public static ArrayList getItems(CListGridImgTxtView v) {
		return v.forumItems;
	}

	public static int getLastFirstVisible(CListGridImgTxtView v) {
		return v.lastFirstVisible;
	}

	public static GridLoadTask getLoadTask(CListGridImgTxtView v) {
		return v.loadTask;
	}

	public static int getPageCount(CListGridImgTxtView v) {
		// Returns 1 before any page data arrives.
		return v.pageData == null ? 1 : v.pageData.totalPages;
	}

	public static GalleryState getPageData(CListGridImgTxtView v) {
		return v.pageData;
	}

	public static LoadingDialog getProgressDialog(CListGridImgTxtView v) {
		return v.progressDialog;
	}

	public static ActionItem getRequest(CListGridImgTxtView v) {
		return v.request;
	}

	public static int getSelectedIndex(CListGridImgTxtView v) {
		return v.selectedIndex;
	}

	/** 列表的请求参数（同 ApiClient 对 ActionItem 的写法），分类随点中的格子改变。 */
	public static String getUrl(CListGridImgTxtView v) {
		ActionItem r = v.request;
		try {
			// zid and zidSuffix are joined without encoding, while sourceId and catalogId are
			// URL-encoded as UTF-8. url and params add only their text after the first '?'.
			return "ActionID=" + r.id + "&ZID=" + r.zid + r.zidSuffix + "&SourceID=" + URLEncoder.encode(r.sourceId, "UTF-8")
					+ "&CataLogID=" + URLEncoder.encode(r.catalogId, "UTF-8") + "&" + afterQuestionMark(r.url) + "&" + afterQuestionMark(r.params);
		} catch (UnsupportedEncodingException e) {
			// Java platforms must support UTF-8, so this branch only rethrows the checked
			// exception unchecked.
			throw new RuntimeException(e);
		}
	}

	private static String afterQuestionMark(String s) {
		// With no '?', the whole string is kept; a trailing '?' leaves an empty string. For
		// example, "a.aspx?x=1&y=2" gives "x=1&y=2".
		return s.indexOf('?') >= 0 ? s.substring(s.indexOf('?') + 1) : s;
	}

	public static boolean isClearOnLoad(CListGridImgTxtView v) {
		return v.clearOnLoad;
	}

	public static boolean isLoading(CListGridImgTxtView v) {
		return v.loading;
	}

	public static void nextPage(CListGridImgTxtView v) {
		v.currentPage++;
	}

	/** 取到一页后（在后台线程）：到主线程套用结果。 */
	public static void postPageUpdate(CListGridImgTxtView v) {
		v.handler.post(new GridDataUpdater(v));
	}

	/** 按选中的标签从第一页重新加载。 */
	public static void reload(CListGridImgTxtView v) {
		// Resets the load type before starting a fresh load from page 1.
		v.loadType = 0;
		startLoading(v);
	}

	public static void selectLabel(CListGridImgTxtView v, ActionItem item) {
		// indexOf gives -1 when the item is not a label. This only records the selection and
		// redraws the bar; no load starts here.
		v.selectedIndex = v.labels.indexOf(item);
		v.labelParams = item.params;
		v.labelAdapter.notifyDataSetChanged();
	}

	public static void setClearOnLoad(CListGridImgTxtView v, boolean clear) {
		v.clearOnLoad = clear;
	}

	public static void setFirstLoad(CListGridImgTxtView v, boolean first) {
		v.firstLoad = first;
	}

	public static void setLastFirstVisible(CListGridImgTxtView v, int index) {
		v.lastFirstVisible = index;
	}

	public static void setLoading(CListGridImgTxtView v, boolean loading) {
		v.loading = loading;
	}

	public static void setLoadType(CListGridImgTxtView v, int type) {
		v.loadType = type;
	}

	public static void setPageData(CListGridImgTxtView v, GalleryState data) {
		v.pageData = data;
	}

	/** true：从第一页重新取，结果替换现有格子。 */
	public static void setRefreshing(CListGridImgTxtView v, boolean refreshing) {
		v.clearOnLoad = refreshing;
		if (refreshing) {
			v.currentPage = 1;
		}
	}

	/** 从第一页加载。 */
	public static void startLoading(CListGridImgTxtView v) {
		// The page and clearOnLoad are reset, and the dialog is shown, before the thread starts,
		// so loadTask sees a fresh load.
		setRefreshing(v, true);
		v.progressDialog.show();
		new Thread(v.loadTask).start();
	}

	/** 替换标签内容（标签栏已建立时）。 */
	public static void updateActions(CListGridImgTxtView v, Object list) {
		// Refills the existing labels list in place instead of replacing it. The adapter is
		// notified only when the label bar already exists, and selectedIndex is left unchanged.
		v.labels.clear();
		v.labels.addAll((ArrayList<ActionItem>) list);
		if (v.labelAdapter != null) {
			v.labelAdapter.notifyDataSetChanged();
		}
	}
}
