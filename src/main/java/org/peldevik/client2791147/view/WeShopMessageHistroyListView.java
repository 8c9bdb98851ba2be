package org.peldevik.client2791147.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.MySendMessage;

import unnamed.ActionItem;
import unnamed.ChatMessage;
import unnamed.DialogDismissClickListener;
import unnamed.HistoryListHolder;
import unnamed.MessageHistoryAdapter2;
import unnamed.MessageHistoryFinishListener;
import unnamed.MessageHistoryLoadTask;
import unnamed.MessageHistoryNoopClickListener;
import unnamed.MessageHistoryRefreshRunnable;
import unnamed.MessageHistoryResult;
import unnamed.MessageHistoryResultListener;
import unnamed.MessageHistoryScrollListener;

/**
 * Chat with one user (types 240, 244, 245): bubbles oldest to newest, older pages (10 each) loaded
 * when the top is reached, an input bar that sends through MessageSendTask, and a panel that
 * slides down with the goods a message refers to. The history's url is the query naming the peer
 * (toUID / ToUID, ItemId); page and send requests go with it.
 */
public class WeShopMessageHistroyListView extends LinearLayout implements MySendMessage.OnSendListener {

	public MessageHistoryAdapter2 adapter;

	private BaseActivity activity;
	private ActionItem actionItem;
	private MessageHistoryResult history;
	private ArrayList<ChatMessage> messages = new ArrayList<ChatMessage>();
	private ArrayList<Object> goodsList = new ArrayList<Object>();

	private ListView listView;
	private MySendMessage inputBar;
	private LinearLayout detailLayout;
	private ImageView detailImage;
	private TextView detailTitle;
	private TextView detailPrice;
	private ImageView detailArrow;
	private TextView detailClose;

	private Handler handler = new Handler();
	private MessageHistoryLoadTask loadTask = new MessageHistoryLoadTask(this);
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private int currentPage = 1;
	/** The last page shown; the next load asks for the one after it. */
	private int loadedPage = 1;
	private int totalPages = 1;
	private boolean loading = false;
	/** Time of the oldest and of the newest message shown. */
	private String earliestTime = "";
	private String newestTime = "";

	public WeShopMessageHistroyListView(Context context) {
		super(context);
		setOrientation(VERTICAL);

		FrameLayout frame = new FrameLayout(context);
		listView = new ListView(context);
		listView.setDivider(null);
		listView.setOnScrollListener(new MessageHistoryScrollListener(this));
		frame.addView(listView, new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		/* 商品详情面板 */
		detailLayout = new LinearLayout(context);
		detailLayout.setOrientation(VERTICAL);
		detailLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		detailLayout.setBackgroundColor(Color.WHITE);
		detailLayout.setVisibility(View.GONE);
		detailLayout.setOnClickListener(new MessageHistoryNoopClickListener(this));
		detailImage = new ImageView(context);
		detailLayout.addView(detailImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		detailTitle = new TextView(context);
		detailTitle.setTextColor(Color.BLACK);
		detailLayout.addView(detailTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		detailPrice = new TextView(context);
		detailPrice.setTextColor(Color.RED);
		detailLayout.addView(detailPrice, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		LinearLayout closeRow = new LinearLayout(context);
		closeRow.setGravity(Gravity.CENTER_VERTICAL);
		detailArrow = new ImageView(context);
		detailArrow.setImageResource(R.drawable.arrow_label_up);
		closeRow.addView(detailArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		detailClose = new TextView(context);
		detailClose.setText(R.string.close);
		detailClose.setTextColor(Color.BLACK);
		closeRow.addView(detailClose, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		detailLayout.addView(closeRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		frame.addView(detailLayout, new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		addView(frame, new LayoutParams(LayoutParams.FILL_PARENT, 0, 1.0f));

		inputBar = new MySendMessage(context);
		inputBar.setOnSendListener(this);
		addView(inputBar, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Shows the first page. An item opened from a list carries the peer in params only; it then
	 * becomes the url the later requests use.
	 */
	public final void bind(BaseActivity activity, MessageHistoryResult result, ActionItem actionItem) {
		this.activity = activity;
		this.actionItem = actionItem;
		if (actionItem.url == null || actionItem.url.equals("")) {
			actionItem.url = actionItem.params;
		}
		history = result;
		goodsList.addAll(result.goods);
		new MessageHistoryRefreshRunnable(this).run();
		loadedPage = currentPage;

		// Reading the chat changes the unread counts, so the opener reloads when it gets back here.
		new MessageHistoryFinishListener(this).onFinish();
		activity.setOnKeyDownListener(new MessageHistoryResultListener(this));
		activity.showTitledList(actionItem.title.equals("") ? activity.getString(R.string.message) : actionItem.title, null);
	}

	/** Send button of the input bar. */
	@Override
	public void send() {
		new HistoryListHolder(this).refresh();
	}

	/**
	 * Called on the load thread when an older page is stored: shows it on the UI thread.
	 */
	public static void onHistoryLoaded(final WeShopMessageHistroyListView view) {
		view.handler.post(new Runnable() {
			public void run() {
				view.goodsList.addAll(view.history.goods);
				new MessageHistoryRefreshRunnable(view).run();
				view.loadedPage = view.currentPage;
			}
		});
	}

	/**
	 * Asks for the page after the last one shown. Marks the load as running at once, so scroll
	 * events before the load thread runs start no second load.
	 */
	public static void nextPage(WeShopMessageHistroyListView view) {
		view.currentPage = view.loadedPage + 1;
		view.loading = true;
	}

	/** The "older messages" row was tapped: its load starts. */
	public static void showLoading(WeShopMessageHistroyListView view) {
		nextPage(view);
	}

	public static void showMessage(WeShopMessageHistroyListView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.icon32x32)
				.setTitle(R.string.prompt).setMessage(message)
				.setNeutralButton(R.string.close, new DialogDismissClickListener(view)).show();
	}

	/**
	 * These static helpers give the loaders, runnables and listeners access to the state. Setters
	 * return the value they assigned.
	 */
	public static BaseActivity getActivity(WeShopMessageHistroyListView view) {
		return view.activity;
	}
	public static ActionItem getActionItem(WeShopMessageHistroyListView view) {
		return view.actionItem;
	}
	public static Handler getHandler(WeShopMessageHistroyListView view) {
		return view.handler;
	}
	public static Runnable getLoadTask(WeShopMessageHistroyListView view) {
		return view.loadTask;
	}
	public static ListView getListView(WeShopMessageHistroyListView view) {
		return view.listView;
	}
	public static MySendMessage getInputBar(WeShopMessageHistroyListView view) {
		return view.inputBar;
	}
	public static SimpleDateFormat getDateFormat(WeShopMessageHistroyListView view) {
		return view.dateFormat;
	}
	/** The page last loaded. */
	public static MessageHistoryResult getHistory(WeShopMessageHistroyListView view) {
		return view.history;
	}
	public static MessageHistoryResult setHistory(WeShopMessageHistroyListView view, MessageHistoryResult result) {
		return view.history = result;
	}
	public static ArrayList<ChatMessage> getMessages(WeShopMessageHistroyListView view) {
		return view.messages;
	}
	/** The goods (GoodsInfo) the messages shown refer to. */
	public static List<Object> getGoodsList(WeShopMessageHistroyListView view) {
		return view.goodsList;
	}
	public static int getCurrentPage(WeShopMessageHistroyListView view) {
		return view.currentPage;
	}
	public static int setCurrentPage(WeShopMessageHistroyListView view, int page) {
		return view.currentPage = page;
	}
	public static int getTotalPages(WeShopMessageHistroyListView view) {
		return view.totalPages;
	}
	public static int setTotalPages(WeShopMessageHistroyListView view, int pages) {
		return view.totalPages = pages;
	}
	public static boolean isLoading(WeShopMessageHistroyListView view) {
		return view.loading;
	}
	public static boolean setLoading(WeShopMessageHistroyListView view, boolean value) {
		return view.loading = value;
	}
	public static String getEarliestTime(WeShopMessageHistroyListView view) {
		return view.earliestTime;
	}
	public static String setEarliestTime(WeShopMessageHistroyListView view, String time) {
		return view.earliestTime = time;
	}
	public static String getNewestTime(WeShopMessageHistroyListView view) {
		return view.newestTime;
	}
	public static String setNewestTime(WeShopMessageHistroyListView view, String time) {
		return view.newestTime = time;
	}
	public static LinearLayout getDetailLayout(WeShopMessageHistroyListView view) {
		return view.detailLayout;
	}
	public static ImageView getDetailImage(WeShopMessageHistroyListView view) {
		return view.detailImage;
	}
	public static TextView getDetailTitle(WeShopMessageHistroyListView view) {
		return view.detailTitle;
	}
	public static TextView getDetailPrice(WeShopMessageHistroyListView view) {
		return view.detailPrice;
	}
	public static ImageView getDetailArrow(WeShopMessageHistroyListView view) {
		return view.detailArrow;
	}
	public static TextView getDetailClose(WeShopMessageHistroyListView view) {
		return view.detailClose;
	}
}
