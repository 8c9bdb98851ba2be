/*
 * Shows a label bar over a horizontal gallery of screen-wide images for one request. reloadData
 * shows the loading dialog and starts fetchTask on a new thread. showResults posts applyState
 * through the handler, which builds the label bar on the first state that carries labels and then
 * runs GalleryUpdateTask. The refreshing flag and currentPage, set through setReset, decide
 * whether a result replaces the content or is appended. Helper classes use the static accessors to
 * read and change this shared state.
 */
package org.peldevik.client2791147.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.MyGallery;

import unnamed.ActionItem;
import unnamed.FeedItem;
import unnamed.GalleryFetchTask;
import unnamed.GalleryHandler;
import unnamed.GalleryItemClickListener;
import unnamed.GalleryItemDialogListener;
import unnamed.GalleryLabelAdapter;
import unnamed.GalleryRefreshCallback;
import unnamed.GallerySelectionListener;
import unnamed.GalleryState;
import unnamed.GalleryUpdateCallback;
import unnamed.GalleryUpdateTask;
import unnamed.LoadingDialog;
import unnamed.PageResult;
import unnamed.ResumeListener;

/**
 * 大图轮播列表（列表 style 2）：标签栏和横向大图画廊。选到本页最后一张时取下一页。
 * GalleryFetchTask 在后台取一页，GalleryUpdateTask 在主线程套用。
 */
public class CListGalleryView extends LinearLayout {

	/** 用于投递界面更新。 */
	public View rootView;

	private BaseActivity activity;
	private ActionItem request;
	/**
	 * Built with this view and used only by showResults to post applyState.
	 */
	private GalleryHandler handler = new GalleryHandler(this);
	/**
	 * Created in bind. reloadData shows it, so reloadData must not run before bind.
	 */
	private LoadingDialog progressDialog;
	private GridView labelGrid;
	private MyGallery gallery;
	private GalleryLabelAdapter labelAdapter;

	private ArrayList<ActionItem> labels = new ArrayList<ActionItem>();
	private ArrayList<FeedItem> items = new ArrayList<FeedItem>();
	private ArrayList forumItems = new ArrayList();
	private GalleryState state;
	private GalleryFetchTask fetchTask = new GalleryFetchTask(this);
	/**
	 * Set through setSelectedAction and read by reloadGallery, which needs it set first.
	 */
	private ActionItem selectedAction;
	// 选中标签的附加参数，随请求发送
	private String sortOrder = "";
	private int selectedLabel = 0;
	private int currentPage = 1;
	/**
	 * Written only by setPageCount and setPage, never from the state.
	 */
	private int totalPages = 1;
	private boolean loading = false;
	// 下一次结果替换现有内容
	private boolean refreshing = false;
	private boolean requesting = false;

	public CListGalleryView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		rootView = this;
		labelGrid = new GridView(context);
		labelGrid.setVisibility(View.GONE);
		addView(labelGrid, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		gallery = new MyGallery(context);
		gallery.setOnItemClickListener(new GalleryItemClickListener(this));
		addView(gallery, new LayoutParams(LayoutParams.FILL_PARENT, 0, 1));
	}

	/**
	 * 显示画廊。listInfo 为 null 时从服务器取第一页。
	 */
	public final void bind(BaseActivity activity, ActionItem actionItem, GalleryState listInfo) {
		this.activity = activity;
		request = actionItem;
		sortOrder = actionItem.extraParam;
		// Created before the reloadData call below, which shows it.
		progressDialog = LoadingDialog.create(activity);
		// 菜单的“刷新”从第一页重新取；回到本页时重新显示标题和菜单
		activity.setOnReloadListener(new GalleryUpdateCallback(this));
		final GalleryRefreshCallback refreshCallback = new GalleryRefreshCallback(this);
		activity.setOnResumeListener(new ResumeListener() {
			public void onResume() {
				refreshCallback.onRefresh();
			}
		});
		if (listInfo != null) {
			state = listInfo;
			refreshing = true;
			applyState();
		} else {
			reloadData(this);
		}
	}

	/** 套用 state：第一次建立标签栏和翻页监听，再更新画廊。 */
	private void applyState() {
		// The label bar is built only once, when the first state with a non-empty label list
		// arrives. Labels in later states are ignored.
		if (labelAdapter == null && state.labels.size() > 0) {
			labels.addAll(state.labels);
			for (int i = 0; i < labels.size(); i++) {
				// If several labels are marked selected, the last one wins. If none are,
				// selectedLabel stays at its previous value.
				if (labels.get(i).selected) {
					selectedLabel = i;
				}
			}
			// One column per label keeps every label in a single row. For example, 3 labels give 3
			// columns.
			labelGrid.setNumColumns(labels.size());
			labelAdapter = new GalleryLabelAdapter(this, labels);
			labelGrid.setAdapter(labelAdapter);
			labelGrid.setVisibility(View.VISIBLE);
		}
		// A new listener is attached on each apply, bound to the state current at that moment.
		gallery.setOnItemSelectedListener(new GallerySelectionListener(this, state));
		new GalleryUpdateTask(this).run();
	}

	public final void setPageCount(int count) {
		totalPages = count;
	}

	/**
	 * 没有结果：列出服务器给出的操作，允许时加一项“重试”。
	 */
	public final void showResult(BaseActivity activity, PageResult result) {
		// Only the loading flag is cleared here; the progress dialog is not touched.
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
				.setItems(choices, new GalleryItemDialogListener(this, result, activity, choices))
				.setNegativeButton(R.string.close, null).show();
	}

	// 供外部类访问

	public static BaseActivity getActivity(CListGalleryView v) {
		return v.activity;
	}

	public static int getCurrentPage(CListGalleryView v) {
		return v.currentPage;
	}

	public static ArrayList<FeedItem> getFeedItems(CListGalleryView v) {
		return v.items;
	}

	public static GalleryFetchTask getFetchTask(CListGalleryView v) {
		return v.fetchTask;
	}

	public static ArrayList getForumItems(CListGalleryView v) {
		return v.forumItems;
	}

	public static MyGallery getGridView(CListGalleryView v) {
		return v.gallery;
	}

	/** 大图高：宽的四分之三。 */
	public static int getImageHeight(CListGalleryView v) {
		// Integer math gives three quarters of the screen width. For example, 1080 gives 810 and
		// 721 gives 540.
		return v.activity.screenWidth * 3 / 4;
	}

	/** 大图宽：屏宽。 */
	public static int getImageWidth(CListGalleryView v) {
		return v.activity.screenWidth;
	}

	public static ArrayList<FeedItem> getItems(CListGalleryView v) {
		return v.items;
	}

	public static ActionItem getKeyword(CListGalleryView v) {
		return v.request;
	}

	public static GalleryFetchTask getLoader(CListGalleryView v) {
		return v.fetchTask;
	}

	public static LoadingDialog getProgressDialog(CListGalleryView v) {
		return v.progressDialog;
	}

	public static ActionItem getRequest(CListGalleryView v) {
		return v.request;
	}

	public static int getSelectedLabel(CListGalleryView v) {
		return v.selectedLabel;
	}

	public static String getSortOrder(CListGalleryView v) {
		return v.sortOrder;
	}

	public static GalleryState getState(CListGalleryView v) {
		return v.state;
	}

	public static int getTotalPages(CListGalleryView v) {
		return v.totalPages;
	}

	public static boolean isLoading(CListGalleryView v) {
		return v.loading;
	}

	public static boolean isRefreshing(CListGalleryView v) {
		return v.refreshing;
	}

	public static void nextPage(CListGalleryView v) {
		v.currentPage++;
	}

	/** 从第一页重新加载。 */
	public static void reloadData(CListGalleryView v) {
		// setReset(true) sets refreshing and returns to page 1 before the dialog shows and the
		// thread starts.
		setReset(v, true);
		v.requesting = true;
		v.progressDialog.show();
		new Thread(v.fetchTask).start();
	}

	/** 按选中的标签重新加载。 */
	public static void reloadGallery(CListGalleryView v) {
		// indexOf gives -1 when selectedAction is not one of the labels. The label params become
		// the new sortOrder before the reload reads it.
		v.selectedLabel = v.labels.indexOf(v.selectedAction);
		v.sortOrder = v.selectedAction.params;
		v.labelAdapter.notifyDataSetChanged();
		reloadData(v);
	}

	/** false：下一页追加到现有内容。 */
	public static void setFetching(CListGalleryView v, boolean refreshing) {
		v.refreshing = refreshing;
	}

	public static void setLoading(CListGalleryView v, boolean loading) {
		v.loading = loading;
	}

	/**
	 * Writes totalPages, the same field that setPageCount writes.
	 */
	public static void setPage(CListGalleryView v, int totalPages) {
		v.totalPages = totalPages;
	}

	public static void setProgressDialog(CListGalleryView v, LoadingDialog dialog) {
		v.progressDialog = dialog;
	}

	public static void setRequesting(CListGalleryView v, boolean requesting) {
		v.requesting = requesting;
	}

	/** true：从第一页重新取，结果替换现有内容。 */
	public static void setReset(CListGalleryView v, boolean reset) {
		// With reset false, only refreshing is cleared and currentPage keeps its value.
		v.refreshing = reset;
		if (reset) {
			v.currentPage = 1;
		}
	}

	public static void setResult(CListGalleryView v, GalleryState state) {
		v.state = state;
	}

	public static void setSelectedAction(CListGalleryView v, ActionItem item) {
		v.selectedAction = item;
	}

	/** 取到一页后（在后台线程）：到主线程套用。 */
	public static void showResults(final CListGalleryView v) {
		// Sends applyState to the handler's thread, because it touches views.
		v.handler.post(new Runnable() {
			public void run() {
				v.applyState();
			}
		});
	}
}
