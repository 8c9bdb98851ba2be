/*
 * Shows the user's latest conversations as a paged list. The constructor builds the list with a
 * hidden footer and passes each scroll position to ScrollLoadListener. bind stores the first page
 * and points an adapter at the shared messages list. The activity's result listener and the page
 * title are also set in bind. For the next page, nextPage advances page and sets loading. The load
 * task from getLoadTask and the other helper classes reach the state through the static accessors.
 * refreshList is the step that hands a stored page back to the UI thread, and clearing loading
 * there is what allows the next load. bind must run before scrolling matters, because the adapter
 * is only set there.
 */
package org.peldevik.client2791147.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

import unnamed.ActivityResultRefresh;
import unnamed.DensityUtil;
import unnamed.ImageOptions;
import unnamed.LastMessageInfo;
import unnamed.ListRefreshPost;
import unnamed.LoadTask;
import unnamed.MessageDialogDismissListener;
import unnamed.MessageHistoryAdapter;
import unnamed.ScrollLoadListener;

/**
 * The user's latest conversations (type 241), 20 per page, the next page loaded when the last row
 * shows. A row opens the chat; coming back from a chat (result 60235) reloads the list.
 */
public class WeShopMessageLastListView extends LinearLayout {

	private BaseActivity activity;
	private LastMessageInfo result;
	/**
	 * The same list object is handed to the adapter, so rows appended here appear once the adapter
	 * is notified.
	 */
	private ArrayList messages = new ArrayList();
	private MessageHistoryAdapter adapter;
	/**
	 * Exposed through getItemListView.
	 */
	private ImageOptions imageOptions = new ImageOptions();

	private ListView listView;
	private TextView footerView;

	/**
	 * Bound to the constructing thread's looper; refreshList posts its UI work to it.
	 */
	private Handler handler = new Handler();
	private LoadTask loadTask = new LoadTask(this);
	/**
	 * Read through getParseFormat and getDisplayFormat. This one has the full date and time
	 * pattern; the other has only month, day, hour and minute.
	 */
	private SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private SimpleDateFormat displayFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * 1-based, and starts at the first page, which bind supplies.
	 */
	private int page = 1;
	private int totalPages = 1;
	private boolean loading = false;

	public WeShopMessageLastListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		listView = new ListView(context);
		/* 加载更多提示 */
		footerView = new TextView(context);
		footerView.setText(R.string.loadingstring1);
		footerView.setGravity(Gravity.CENTER);
		// The same dip-based value pads all four sides.
		int padding = DensityUtil.dipToPx(context, 10);
		footerView.setPadding(padding, padding, padding, padding);
		footerView.setVisibility(View.GONE);
		// Passing false makes the footer unselectable. ListView still counts it in the
		// totalItemCount that reaches onScroll.
		listView.addFooterView(footerView, null, false);
		final ScrollLoadListener scrollLoad = new ScrollLoadListener(this);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				scrollLoad.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
			}
		});
		addView(listView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}

	public final void bind(BaseActivity activity, LastMessageInfo info) {
		this.activity = activity;
		result = info;
		// Taken from the first page. refreshList later replaces it with the count from the latest
		// page.
		totalPages = info.totalPages;
		// Appends to the list, so bind is meant to run once per view.
		messages.addAll(info.payload);
		adapter = new MessageHistoryAdapter(this, activity, imageOptions, messages);
		listView.setAdapter(adapter);
		// A chat that was read returns 60235: the list starts again from page 1.
		activity.setOnActivityResultListener(new ActivityResultRefresh(this));
		activity.showTitledList(activity.actionItem != null && !activity.actionItem.title.equals("") ? activity.actionItem.title : activity.getString(R.string.message), null);
	}

	/**
	 * Called on the load thread once a page is stored: shows it on the UI thread.
	 */
	public static void refreshList(final WeShopMessageLastListView view) {
		view.handler.post(new Runnable() {
			public void run() {
				// Runs on the UI thread, and reads result as stored by applyResponse before the
				// post.
				view.totalPages = view.result.totalPages;
				new ListRefreshPost(view).run();
				// Cleared only after the refresh, so a scroll during the refresh cannot start
				// another load.
				view.loading = false;
			}
		});
	}

	/** Marks the load as running at once, so later scroll events start no second load. */
	public static void nextPage(WeShopMessageLastListView view) {
		// The page is advanced before any request, so the load task sees the new number.
		view.page++;
		view.loading = true;
	}

	public static void showMessage(WeShopMessageLastListView view, BaseActivity activity, String message) {
		// Hides the loading footer so it does not stay on screen behind the error dialog.
		view.footerView.setVisibility(View.GONE);
		new AlertDialog.Builder(activity).setIcon(R.drawable.icon32x32)
				.setTitle(R.string.prompt).setMessage(message)
				.setNeutralButton(R.string.close, new MessageDialogDismissListener(view)).show();
	}

	/**
	 * These static helpers give the load task, runnables and listeners access to the state.
	 * Setters return the value they assigned.
	 */
	public static BaseActivity getContext(WeShopMessageLastListView view) {
		return view.activity;
	}
	public static Handler getHandler(WeShopMessageLastListView view) {
		return view.handler;
	}
	public static Runnable getLoadTask(WeShopMessageLastListView view) {
		return view.loadTask;
	}
	public static ListView getListView(WeShopMessageLastListView view) {
		return view.listView;
	}
	public static TextView getFooterView(WeShopMessageLastListView view) {
		return view.footerView;
	}
	public static ImageOptions getItemListView(WeShopMessageLastListView view) {
		return view.imageOptions;
	}
	public static MessageHistoryAdapter getAdapter(WeShopMessageLastListView view) {
		return view.adapter;
	}
	public static MessageHistoryAdapter setAdapter(WeShopMessageLastListView view, MessageHistoryAdapter adapter) {
		return view.adapter = adapter;
	}
	public static ArrayList getMessages(WeShopMessageLastListView view) {
		return view.messages;
	}
	/** The page last loaded. */
	public static LastMessageInfo getResult(WeShopMessageLastListView view) {
		return view.result;
	}
	public static LastMessageInfo applyResponse(WeShopMessageLastListView view, LastMessageInfo info) {
		return view.result = info;
	}
	public static SimpleDateFormat getParseFormat(WeShopMessageLastListView view) {
		return view.parseFormat;
	}
	public static SimpleDateFormat getDisplayFormat(WeShopMessageLastListView view) {
		return view.displayFormat;
	}
	public static int getPage(WeShopMessageLastListView view) {
		return view.page;
	}
	public static int setPage(WeShopMessageLastListView view, int page) {
		return view.page = page;
	}
	public static int getTotalPages(WeShopMessageLastListView view) {
		return view.totalPages;
	}
	public static boolean isLoading(WeShopMessageLastListView view) {
		return view.loading;
	}
	public static boolean setLoading(WeShopMessageLastListView view, boolean value) {
		return view.loading = value;
	}
}
