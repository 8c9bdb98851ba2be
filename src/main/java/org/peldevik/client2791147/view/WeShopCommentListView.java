package org.peldevik.client2791147.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.XListView;

import unnamed.ActionItem;
import unnamed.CommentAdapter;
import unnamed.CommentInfo;
import unnamed.CommentListLoadMoreTask;
import unnamed.CommentListLoadTask;
import unnamed.CommentListRefresher;
import unnamed.CommentListReloadRunnable;
import unnamed.CommentListResponse;
import unnamed.CommentLoader;
import unnamed.CommentPostTask;
import unnamed.CommentResultListener;
import unnamed.DensityUtil;
import unnamed.DismissDialogListener5;
import unnamed.ImageOptions;
import unnamed.LoadingDialog;
import unnamed.XListViewListener;

/**
 * Comment list of an item or shop (types 220, 222): pages of 20 with pull-to-refresh and load
 * more, a filter between all comments and the user's own, and an input line that posts a comment
 * or, after a tap on a row's reply icon, a reply ("@name:"). Type 222 rows offer approval instead
 * of reply. The loaders and row listeners reach the state through the static helpers below.
 */
public class WeShopCommentListView extends LinearLayout implements View.OnClickListener, XListViewListener {

	/** What the list is about: its type (220, 222) and the shop id from its url. */
	public static final class Params {
		public int mode;
		public long shopId;
	}

	private BaseActivity activity;
	private ActionItem actionItem;
	/** The list url without the self-only filter. */
	private String baseUrl;
	private Params params = new Params();

	private XListView listView;
	private ImageView filterButton;
	private EditText commentEdit;
	private Button sendButton;
	private LoadingDialog progressDialog;
	private InputMethodManager inputMethodManager;
	private ImageOptions imageOptions = new ImageOptions();
	private Handler handler = new Handler();

	private CommentInfo commentInfo;
	private ArrayList comments = new ArrayList();
	private CommentAdapter commentAdapter;
	private int currentPage = 1;
	private int pageCount = 1;
	private boolean loading = false;
	private boolean refreshing = false;
	private boolean selfOnly = false;

	/** "@name:" of the comment being replied to; null for a plain comment. */
	private String replyKey;
	private long replyToId;
	private long replyToUserId;

	public WeShopCommentListView(Context context) {
		super(context);
		setOrientation(VERTICAL);

		listView = new XListView(context);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		addView(listView, new LayoutParams(LayoutParams.FILL_PARENT, 0, 1.0f));

		/* 评论输入栏 */
		LinearLayout inputBar = new LinearLayout(context);
		inputBar.setGravity(Gravity.CENTER_VERTICAL);
		int padding = DensityUtil.dipToPx(context, 5);
		inputBar.setPadding(padding, padding, padding, padding);
		filterButton = new ImageView(context);
		filterButton.setImageResource(R.drawable.icon_check_comment);
		filterButton.setOnClickListener(this);
		inputBar.addView(filterButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		commentEdit = new EditText(context);
		commentEdit.setBackgroundResource(R.drawable.bg_border_edittext);
		LayoutParams editParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
		editParams.setMargins(padding, 0, padding, 0);
		inputBar.addView(commentEdit, editParams);
		sendButton = new Button(context);
		sendButton.setText(R.string.comment);
		sendButton.setOnClickListener(this);
		inputBar.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(inputBar, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Shows the first page. The shop id is the third query parameter of the url, the item id the
	 * second, as CommentPostTask posts them ("list?a=1&ItemID=9&ShopID=5").
	 */
	public final void bind(BaseActivity activity, ActionItem actionItem, CommentListResponse data) {
		this.activity = activity;
		this.actionItem = actionItem;
		baseUrl = actionItem.url;
		params.mode = actionItem.type;
		try {
			params.shopId = Long.parseLong(actionItem.url.split("&")[2].split("=")[1]);
		} catch (Exception e) {
			params.shopId = 0;
		}
		progressDialog = LoadingDialog.create(activity);
		inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

		commentInfo = data;
		currentPage = data.paging.currentPage;
		pageCount = data.paging.pageCount;
		listView.isLastPage = currentPage >= pageCount;
		comments.addAll(data.comments);
		commentAdapter = new CommentAdapter(this, activity, imageOptions, comments);
		listView.setAdapter(commentAdapter);

		// A comment written elsewhere (result 222) reloads the list.
		activity.setOnActivityResultListener(new CommentResultListener(this));
		activity.showTitledList(actionItem.title, null);
	}

	@Override
	public void onClick(View v) {
		if (v == filterButton) {
			/* 全部评论 / 我的评论 */
			progressDialog.show();
			new Thread(new CommentListLoadTask(this)).start();
		} else if (v == sendButton) {
			/* 发表评论或回复 */
			if (DensityUtil.isNetworkAvailable(activity)) {
				new Thread(new CommentPostTask(this)).start();
			}
		}
	}

	@Override
	public final void onRefresh() {
		handler.post(new CommentListReloadRunnable(this));
	}

	@Override
	public final void onLoadMore() {
		// The load task fetches currentPage and then stores the page the server answered.
		if (!loading && currentPage < pageCount) {
			currentPage++;
			new Thread(new CommentListLoadMoreTask(this)).start();
		} else {
			listView.stopLoadMore();
		}
	}

	/**
	 * Loads page 1 of the current url again; the loaded page replaces the rows.
	 */
	public static void reloadComments(WeShopCommentListView view) {
		view.refreshing = true;
		view.currentPage = 1;
		new Thread(new CommentListLoadMoreTask(view)).start();
	}

	/**
	 * Loads page 1 of the shop's comments (the shop id of the url alone); it replaces the rows.
	 */
	public static void reload(WeShopCommentListView view) {
		new Thread(new CommentLoader(view)).start();
	}

	/**
	 * Called on the load thread once a page is stored: shows it on the UI thread.
	 */
	public static void appendPage(final WeShopCommentListView view) {
		view.handler.post(new Runnable() {
			public void run() {
				new CommentListRefresher(view).run();
				view.refreshing = false;
				view.listView.stopRefresh();
				view.listView.stopLoadMore();
			}
		});
	}

	/**
	 * Called on a load thread after the first page was stored with setCommentPage: takes over its
	 * paging and, on the UI thread, replaces the rows with it from the top.
	 */
	public static void refreshCommentList(final WeShopCommentListView view) {
		view.handler.post(new Runnable() {
			public void run() {
				view.currentPage = view.commentInfo.paging.currentPage;
				view.pageCount = view.commentInfo.paging.pageCount;
				view.listView.isLastPage = view.currentPage >= view.pageCount;
				view.comments.clear();
				new CommentListRefresher(view).run();
			}
		});
	}

	public static void showMessageDialog(WeShopCommentListView view, BaseActivity activity, String message) {
		view.listView.stopRefresh();
		view.listView.stopLoadMore();
		new AlertDialog.Builder(activity).setIcon(R.drawable.icon32x32)
				.setTitle(R.string.prompt).setMessage(message)
				.setNeutralButton(R.string.close, new DismissDialogListener5(view)).show();
	}

	/**
	 * These static helpers give the loaders, runnables and row listeners access to the state.
	 * Setters return the value they assigned.
	 */
	public static BaseActivity getActivity(WeShopCommentListView view) {
		return view.activity;
	}
	public static ActionItem getActionItem(WeShopCommentListView view) {
		return view.actionItem;
	}
	public static String getBaseUrl(WeShopCommentListView view) {
		return view.baseUrl;
	}
	public static Params getParams(WeShopCommentListView view) {
		return view.params;
	}
	public static Handler getHandler(WeShopCommentListView view) {
		return view.handler;
	}
	public static LoadingDialog getProgressDialog(WeShopCommentListView view) {
		return view.progressDialog;
	}
	public static InputMethodManager getInputMethodManager(WeShopCommentListView view) {
		return view.inputMethodManager;
	}
	public static ImageOptions getImageOptions(WeShopCommentListView view) {
		return view.imageOptions;
	}
	public static XListView getListView(WeShopCommentListView view) {
		return view.listView;
	}
	public static XListView getPagingState(WeShopCommentListView view) {
		return view.listView;
	}
	public static ImageView getFilterButton(WeShopCommentListView view) {
		return view.filterButton;
	}
	public static EditText getCommentEdit(WeShopCommentListView view) {
		return view.commentEdit;
	}
	public static ArrayList getComments(WeShopCommentListView view) {
		return view.comments;
	}
	public static CommentAdapter getCommentAdapter(WeShopCommentListView view) {
		return view.commentAdapter;
	}
	public static CommentAdapter setCommentAdapter(WeShopCommentListView view, CommentAdapter adapter) {
		return view.commentAdapter = adapter;
	}
	/** The page last loaded. */
	public static CommentInfo getCommentPage(WeShopCommentListView view) {
		return view.commentInfo;
	}
	public static CommentInfo getResult(WeShopCommentListView view) {
		return view.commentInfo;
	}
	public static CommentInfo setCommentPage(WeShopCommentListView view, CommentInfo info) {
		return view.commentInfo = info;
	}
	public static int getCurrentPage(WeShopCommentListView view) {
		return view.currentPage;
	}
	public static int setCurrentPage(WeShopCommentListView view, int page) {
		return view.currentPage = page;
	}
	public static int getPageCount(WeShopCommentListView view) {
		return view.pageCount;
	}
	public static int setPageCount(WeShopCommentListView view, int count) {
		return view.pageCount = count;
	}
	public static boolean setLoading(WeShopCommentListView view, boolean value) {
		return view.loading = value;
	}
	public static boolean isRefreshing(WeShopCommentListView view) {
		return view.refreshing;
	}
	public static boolean isSelfOnly(WeShopCommentListView view) {
		return view.selfOnly;
	}
	public static boolean setSelfOnly(WeShopCommentListView view, boolean value) {
		return view.selfOnly = value;
	}
	/** The reply prefix is also what the input is filled with when a reply starts. */
	public static String setReplyPrefix(WeShopCommentListView view, String prefix) {
		return view.replyKey = prefix;
	}
	public static String getReplyKey(WeShopCommentListView view) {
		return view.replyKey;
	}
	public static String getEditDraft(WeShopCommentListView view) {
		return view.replyKey;
	}
	/** The comment replied to. */
	public static long setReplyCommentId(WeShopCommentListView view, long id) {
		return view.replyToId = id;
	}
	public static long setReplyToId(WeShopCommentListView view, long id) {
		return view.replyToId = id;
	}
	public static long getReplyToId(WeShopCommentListView view) {
		return view.replyToId;
	}
	/** The user replied to. */
	public static long setReplyTargetId(WeShopCommentListView view, long id) {
		return view.replyToUserId = id;
	}
	public static long setReplyToUserId(WeShopCommentListView view, long id) {
		return view.replyToUserId = id;
	}
	public static long getReplyToUserId(WeShopCommentListView view) {
		return view.replyToUserId;
	}
}
