/*
 * Shows one request's results as a full-page list that grows a page at a time, keeping rows in
 * either feedItems or forumItems. reloadData starts fetchTask on a new thread, and showResults
 * posts FullListUpdateTask and activity.showListInfo back to the view's thread. The refreshing
 * flag decides whether the next result replaces the rows or is appended to them. updateFooter
 * compares currentPage with the state's totalPages to add or drop a trailing "see more" row.
 * Helper classes read and change all of this state through the static accessors.
 */
package org.peldevik.client2791147.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

import unnamed.ActionItem;
import unnamed.FeedItem;
import unnamed.ForumItem;
import unnamed.FullListFetchTask;
import unnamed.FullListRefreshCallback;
import unnamed.FullListReloadCallback;
import unnamed.FullListUpdateTask;
import unnamed.GalleryState;
import unnamed.ImageOptions;
import unnamed.ListItemClickListener2;
import unnamed.ListScrollListener2;
import unnamed.PageResult;
import unnamed.PromotedFeedItem;
import unnamed.ResumeListener;
import unnamed.TextItem;

/**
 * 整页列表（列表 style 4）：FeedItem 行用 FeedListAdapter，ForumItem 行用 FullListAdapter。还有
 * 下一页时末尾加一行“查看更多”（PromotedFeedItem / TextItem）。FullListFetchTask 在后台取一页，
 * FullListUpdateTask 在主线程套用。
 */
public class CListFullView extends LinearLayout {

	/**
	 * Set only by bind. showResult, showResults and updateFooter dereference it, so bind must run
	 * before any of them.
	 */
	private BaseActivity activity;
	private ActionItem request;
	/**
	 * Copied from the request's extraParam in bind and exposed through getSortOrder.
	 */
	private String sortOrder = "";
	/**
	 * The single instance returned by both getImageOptions and getInflater.
	 */
	private ImageOptions imageOptions = new ImageOptions();
	private ListView listView;
	private LinearLayout loadingView;

	private ArrayList<FeedItem> feedItems = new ArrayList<FeedItem>();
	private ArrayList<ForumItem> forumItems = new ArrayList<ForumItem>();
	/**
	 * The latest page result, or the listInfo passed to bind. While it is null, getTotalPages
	 * reports 1.
	 */
	private GalleryState state;
	/**
	 * One Runnable shared by every fetch. Each reloadData starts a new Thread on this same object.
	 */
	private FullListFetchTask fetchTask = new FullListFetchTask(this);
	/**
	 * Starts at 1. reloadData resets it to 1, and incrementPage or prepareLoad raise it by one.
	 */
	private int currentPage = 1;
	private int lastPosition = -1;
	/**
	 * Read by both isFetching and isLoading. showResult clears it, and setLoading sets it.
	 */
	private boolean loading = false;
	// 下一次结果替换现有行
	private boolean refreshing = false;
	/**
	 * Set to true by reloadData and otherwise written only through setRequesting.
	 */
	private boolean requesting = false;

	public CListFullView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		listView = new ListView(context);
		final ListScrollListener2 scrollCallback = new ListScrollListener2(this);
		// Forwards only onScroll with its three counts to ListScrollListener2; scroll state
		// changes are ignored.
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
				scrollCallback.onScroll(first, visibleCount, totalCount);
			}

			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
		});
		// A height of 0 with weight 1 lets the list take all the height that loadingView does not
		// use.
		addView(listView, new LayoutParams(LayoutParams.FILL_PARENT, 0, 1));
		loadingView = new LinearLayout(context);
		loadingView.setGravity(Gravity.CENTER);
		loadingView.setPadding(0, 10, 0, 10);
		loadingView.addView(new ProgressBar(context));
		// Stays hidden until fetchPage or prepareLoad shows it. showResult hides it again.
		loadingView.setVisibility(View.GONE);
		addView(loadingView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 显示列表。listInfo 为 null 时从服务器取第一页。
	 */
	public final void bind(BaseActivity activity, ActionItem actionItem, GalleryState listInfo) {
		this.activity = activity;
		request = actionItem;
		sortOrder = actionItem.extraParam;
		// 菜单的“刷新”从第一页重新取；回到本页时重画“查看更多”行
		activity.setOnReloadListener(new FullListReloadCallback(this));
		final FullListRefreshCallback refreshCallback = new FullListRefreshCallback(this);
		activity.setOnResumeListener(new ResumeListener() {
			public void onResume() {
				refreshCallback.onRefresh();
			}
		});
		// A cached listInfo is shown without a network fetch. refreshing is true so the update
		// replaces any rows instead of appending.
		if (listInfo != null) {
			state = listInfo;
			refreshing = true;
			// The update runs directly here, not posted as it is in showResults.
			new FullListUpdateTask(this).run();
			activity.showListInfo(state);
		} else {
			reloadData(this);
		}
	}

	/**
	 * 没有结果：列出服务器给出的操作和“重试”。
	 */
	public final void showResult(PageResult result) {
		loading = false;
		loadingView.setVisibility(View.GONE);
		ArrayList<CharSequence> names = new ArrayList<CharSequence>();
		for (int i = 0; i < result.actions.size(); i++) {
			names.add(result.actions.get(i).title);
		}
		// Retry is added last, so its index equals result.actions.size(). For example, with 2
		// actions, retry is choice 2.
		if (!result.retryDisabled) {
			names.add(activity.getString(R.string.retry));
		}
		CharSequence[] choices = names.toArray(new CharSequence[names.size()]);
		// An empty message falls back to the prompt string as the title.
		new AlertDialog.Builder(activity)
				.setTitle(result.message.equals("") ? activity.getString(R.string.prompt) : result.message)
				.setItems(choices, new ListItemClickListener2(this, result, choices))
				.setNegativeButton(R.string.close, null).show();
	}

	// 供外部类访问

	/** 换了请求地址：从第一页重新取。 */
	public static void fetchPage(CListFullView v) {
		// Only marks the next result as a replacement and shows the spinner. No fetch starts here;
		// reloadData starts the thread after calling this.
		v.refreshing = true;
		v.loadingView.setVisibility(View.VISIBLE);
	}

	public static BaseActivity getActivity(CListFullView v) {
		return v.activity;
	}

	public static int getCurrentPage(CListFullView v) {
		return v.currentPage;
	}

	public static ArrayList<FeedItem> getFeedItems(CListFullView v) {
		return v.feedItems;
	}

	public static FullListFetchTask getFetchTask(CListFullView v) {
		return v.fetchTask;
	}

	public static ArrayList<ForumItem> getForumItems(CListFullView v) {
		return v.forumItems;
	}

	public static ImageOptions getImageOptions(CListFullView v) {
		return v.imageOptions;
	}

	public static ImageOptions getInflater(CListFullView v) {
		return v.imageOptions;
	}

	public static ArrayList<FeedItem> getItems(CListFullView v) {
		return v.feedItems;
	}

	public static ActionItem getKeyword(CListFullView v) {
		return v.request;
	}

	public static int getLastPosition(CListFullView v) {
		return v.lastPosition;
	}

	public static ListView getListView(CListFullView v) {
		return v.listView;
	}

	public static FullListFetchTask getLoader(CListFullView v) {
		return v.fetchTask;
	}

	public static View getLoadingView(CListFullView v) {
		return v.loadingView;
	}

	public static ActionItem getRequest(CListFullView v) {
		return v.request;
	}

	public static View getRootView(CListFullView v) {
		return v;
	}

	public static String getSortOrder(CListFullView v) {
		return v.sortOrder;
	}

	public static GalleryState getState(CListFullView v) {
		return v.state;
	}

	public static int getTotalPages(CListFullView v) {
		// Returns 1 when no state exists yet. updateFooter then adds no footer, because 1 < 1 is
		// false.
		return v.state == null ? 1 : v.state.totalPages;
	}

	/** 翻到下一页（追加）。 */
	public static void incrementPage(CListFullView v) {
		// Clearing refreshing makes the next result append to the existing rows.
		v.currentPage++;
		v.refreshing = false;
	}

	public static boolean isFetching(CListFullView v) {
		return v.loading;
	}

	public static boolean isLoading(CListFullView v) {
		return v.loading;
	}

	public static boolean isRefreshing(CListFullView v) {
		return v.refreshing;
	}

	/** 点“查看更多”：取下一页。 */
	public static void prepareLoad(CListFullView v) {
		// Advances the page and shows the spinner but starts no thread itself.
		incrementPage(v);
		v.loadingView.setVisibility(View.VISIBLE);
	}

	/** 从第一页重新加载。 */
	public static void reloadData(CListFullView v) {
		// The page, requesting and refreshing flags are all set before the thread starts, so
		// fetchTask sees them when it runs.
		v.currentPage = 1;
		v.requesting = true;
		fetchPage(v);
		new Thread(v.fetchTask).start();
	}

	/** false：下一次结果追加到现有行。 */
	public static void setFetching(CListFullView v, boolean refreshing) {
		v.refreshing = refreshing;
	}

	public static void setLastPosition(CListFullView v, int position) {
		v.lastPosition = position;
	}

	public static void setLoading(CListFullView v, boolean loading) {
		v.loading = loading;
	}

	public static void setLoadingEnabled(CListFullView v, boolean refreshing) {
		v.refreshing = refreshing;
	}

	public static void setPage(CListFullView v, int page) {
		v.currentPage = page;
	}

	public static void setRequesting(CListFullView v, boolean requesting) {
		v.requesting = requesting;
	}

	public static void setResult(CListFullView v, GalleryState state) {
		v.state = state;
	}

	/** 取到一页后（在后台线程）：到主线程套用。 */
	public static void showResults(final CListFullView v) {
		// Posting to the view moves the work to its UI thread. showListInfo runs after
		// FullListUpdateTask, so it sees the state that task used.
		v.post(new Runnable() {
			public void run() {
				new FullListUpdateTask(v).run();
				v.activity.showListInfo(v.state);
			}
		});
	}

	/** 点“查看更多”行：取下一页。 */
	public static void startLoading(CListFullView v) {
		prepareLoad(v);
	}

	/**
	 * 去掉旧的“查看更多”行；还有下一页时在末尾加一行，并刷新列表。
	 */
	public static void updateFooter(CListFullView v) {
		// Walking backwards keeps remove(i) from skipping the element that slides into index i.
		for (int i = v.feedItems.size() - 1; i >= 0; i--) {
			if (v.feedItems.get(i) instanceof PromotedFeedItem) {
				v.feedItems.remove(i);
			}
		}
		for (int i = v.forumItems.size() - 1; i >= 0; i--) {
			if (v.forumItems.get(i) instanceof TextItem) {
				v.forumItems.remove(i);
			}
		}
		// For example, page 2 of 3 gets a footer, but page 3 of 3 does not. The feed list takes
		// the footer first; the forum list gets it only when the feed list is empty, and when both
		// are empty nothing is added.
		if (v.currentPage < getTotalPages(v)) {
			if (v.feedItems.size() > 0) {
				PromotedFeedItem more = new PromotedFeedItem();
				more.title = v.activity.getString(R.string.seemore);
				v.feedItems.add(more);
			} else if (v.forumItems.size() > 0) {
				TextItem more = new TextItem();
				more.title = v.activity.getString(R.string.seemore);
				v.forumItems.add(more);
			}
		}
		// A null adapter fails the instanceof check, so nothing is notified before an adapter is
		// set.
		if (v.listView.getAdapter() instanceof BaseAdapter) {
			((BaseAdapter) v.listView.getAdapter()).notifyDataSetChanged();
		}
	}
}
