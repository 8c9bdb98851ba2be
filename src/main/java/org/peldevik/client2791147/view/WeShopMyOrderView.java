/*
 * Shows the user's orders as a paged list. The four-argument bind builds the empty hint, the list
 * with its hidden loading footer, and a home row. It sets the adapter over the orders list, then
 * shows the first page through bind(info). It also hooks the back button, the activity's result
 * listener and the title. bind(null) clears the list and loads page 1 on a new thread. For later
 * pages, nextPage advances pageIndex, and the load task loads that page. setResult stores the
 * loaded page, and onOrdersLoaded copies its pageCount and posts MyOrderUpdateTask to the UI
 * handler. The static accessors expose the loading flag and lastFirstVisible, with setters, to the
 * helper classes.
 */
package org.peldevik.client2791147.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

import unnamed.ActionItemHolder;
import unnamed.ImageOptions;
import unnamed.MyOrderActivityResultListener;
import unnamed.MyOrderAdapter;
import unnamed.MyOrderBackClickListener;
import unnamed.MyOrderHomeClickListener;
import unnamed.MyOrderLoadTask2;
import unnamed.MyOrderScrollListener;
import unnamed.MyOrderUpdateTask;
import unnamed.OrderDialogDismissListener;
import unnamed.OrderInfo;
import unnamed.OrderViewHolder;

/**
 * 我的订单（类型232）：订单列表，滚动到底部加载下一页；订单操作后刷新。
 */
public class WeShopMyOrderView extends LinearLayout {

	private BaseActivity activity;
	/** The last page loaded. */
	private OrderInfo result;
	/**
	 * The adapter holds this same list, so clearing or filling it changes the rows once
	 * notifyDataSetChanged runs.
	 */
	private ArrayList<ActionItemHolder> orders = new ArrayList<ActionItemHolder>();
	private MyOrderAdapter adapter;
	private ListView listView;
	private TextView footerView;
	private TextView hintView;
	private ImageOptions imageOptions = new ImageOptions();
	/**
	 * Created with the view, so it exists before bind.
	 */
	private OrderViewHolder callback = new OrderViewHolder(this);
	private Runnable loadTask = new MyOrderLoadTask2(this);
	private int pageIndex = 1;
	/**
	 * Zero until a page with a count has been stored.
	 */
	private int pageCount;
	/** The list's filter ("FilterType=…"): later pages and reloads ask with it. */
	private String orderStatus;
	private boolean loading;
	/**
	 * Starts at -1, below any real list position.
	 */
	private int lastFirstVisible = -1;
	/**
	 * Bound to the constructing thread's looper; onOrdersLoaded posts to it from the load thread.
	 */
	private Handler handler = new Handler();

	public WeShopMyOrderView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * @param hint shown when there are no orders
	 * @param orderStatus the filter of the list ("FilterType=…")
	 */
	public final void bind(BaseActivity activity, OrderInfo info, String hint, String orderStatus) {
		this.activity = activity;
		this.orderStatus = orderStatus;
		hintView = new TextView(activity);
		// A null hint falls back to the sign_empty string.
		hintView.setText(hint != null ? hint : activity.getString(R.string.sign_empty));
		hintView.setGravity(Gravity.CENTER);
		hintView.setPadding(0, 60, 0, 60);
		addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		listView = new ListView(activity);
		footerView = new TextView(activity);
		footerView.setText(R.string.loadingstring1);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(0, 20, 0, 20);
		footerView.setVisibility(View.GONE);
		// Added before the adapter is set, and not selectable.
		listView.addFooterView(footerView, null, false);
		final MyOrderScrollListener scrollListener = new MyOrderScrollListener(this);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
				scrollListener.onScroll(firstVisible, visibleCount, totalCount);
			}
		});
		// Zero height with weight 1 lets the list take the space the hint and home row leave.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		TextView home = new TextView(activity);
		home.setText(R.string.backhome);
		home.setGravity(Gravity.CENTER);
		home.setPadding(0, 20, 0, 20);
		home.setOnClickListener(new MyOrderHomeClickListener(this));
		addView(home, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// The adapter must exist before bind(info) runs, because bind(info) calls
		// notifyDataSetChanged on it.
		adapter = new MyOrderAdapter(this, activity, imageOptions, orders);
		listView.setAdapter(adapter);
		bind(info);

		// Requires activity.backButton to be non-null.
		activity.backButton.setOnClickListener(new MyOrderBackClickListener(this));
		activity.setOnActivityResultListener(new MyOrderActivityResultListener(this));
		activity.showTitledList(activity.actionItem != null && !activity.actionItem.title.equals("") ? activity.actionItem.title : "我的订单", null);
	}

	/** Shows the first page again, e.g. after an order changed; without one it is loaded. */
	public final void bind(OrderInfo info) {
		// On reload, the rows are cleared and notified at once, so old orders do not stay visible
		// during the load. result and the hint's visibility are left unchanged on this path.
		if (info == null) {
			orders.clear();
			adapter.notifyDataSetChanged();
			pageIndex = 1;
			// Starts a new thread on each call; nothing here stops a load that is already running.
			new Thread(loadTask).start();
			return;
		}
		result = info;
		orders.clear();
		orders.addAll(info.orders);
		// A new first page always resets paging, so the next page asked for is 2.
		pageIndex = 1;
		pageCount = info.pageCount;
		// The hint is shown only when the first page has no orders.
		hintView.setVisibility(orders.size() == 0 ? View.VISIBLE : View.GONE);
		adapter.notifyDataSetChanged();
	}

	public static BaseActivity getActivity(WeShopMyOrderView view) {
		return view.activity;
	}

	public static MyOrderAdapter getAdapter(WeShopMyOrderView view) {
		return view.adapter;
	}

	public static MyOrderAdapter setAdapter(WeShopMyOrderView view, MyOrderAdapter adapter) {
		return view.adapter = adapter;
	}

	/** Handed to the order actions, so that closing an order can refresh this list in place. */
	public static OrderViewHolder getCallback(WeShopMyOrderView view) {
		return view.callback;
	}

	public static View getFooterView(WeShopMyOrderView view) {
		return view.footerView;
	}

	public static ImageOptions getImageOptions(WeShopMyOrderView view) {
		return view.imageOptions;
	}

	public static int getLastFirstVisible(WeShopMyOrderView view) {
		return view.lastFirstVisible;
	}

	public static int setLastFirstVisible(WeShopMyOrderView view, int first) {
		return view.lastFirstVisible = first;
	}

	public static ListView getListView(WeShopMyOrderView view) {
		return view.listView;
	}

	/** Loads the page at pageIndex; run it on a worker thread. */
	public static Runnable getLoadTask(WeShopMyOrderView view) {
		return view.loadTask;
	}

	public static ArrayList<ActionItemHolder> getOrders(WeShopMyOrderView view) {
		return view.orders;
	}

	public static String getOrderStatus(WeShopMyOrderView view) {
		return view.orderStatus;
	}

	public static int getPageCount(WeShopMyOrderView view) {
		return view.pageCount;
	}

	public static int getPageIndex(WeShopMyOrderView view) {
		return view.pageIndex;
	}

	public static int setPageIndex(WeShopMyOrderView view, int index) {
		return view.pageIndex = index;
	}

	public static void nextPage(WeShopMyOrderView view) {
		view.pageIndex++;
	}

	public static OrderInfo getResult(WeShopMyOrderView view) {
		return view.result;
	}

	/**
	 * The argument is cast, so anything other than an OrderInfo throws ClassCastException.
	 */
	public static OrderInfo setResult(WeShopMyOrderView view, Object result) {
		return view.result = (OrderInfo) result;
	}

	public static Handler getHandler(WeShopMyOrderView view) {
		return view.handler;
	}

	public static boolean isLoading(WeShopMyOrderView view) {
		return view.loading;
	}

	public static boolean setLoading(WeShopMyOrderView view, boolean loading) {
		return view.loading = loading;
	}

	/** Called on the load thread once a page arrived: shows it on the UI thread. */
	public static void onOrdersLoaded(WeShopMyOrderView view) {
		// Runs on the load thread and needs result already stored through setResult; a null result
		// throws here.
		view.pageCount = view.result.pageCount;
		view.handler.post(new MyOrderUpdateTask(view));
	}

	public static void showError(WeShopMyOrderView view, BaseActivity activity, String message) {
		// Hides the loading footer before the error dialog appears.
		view.footerView.setVisibility(View.GONE);
		new AlertDialog.Builder(activity).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt)
				.setMessage(message).setNeutralButton(R.string.close, new OrderDialogDismissListener(view)).show();
	}
}
