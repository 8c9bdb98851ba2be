/*
 * Shows a shop's products as a two-column list with pull-to-refresh and load-more, plus a search
 * box and a category menu laid over the list. bind builds the views and starts the first search.
 * search, onRefresh and onLoadMore reset or advance the page state, then start a worker thread
 * running ShopHomeLoader or ShopHomeReloader. loadSearchPage runs ShopSearchTask with the current
 * category, tag and keyword, then posts the end of the list's refresh and load-more animations.
 * products gathers the loaded items for the current search, and rows holds them paired two per
 * row.
 */
package org.peldevik.client2791147.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.XListView;

import unnamed.ActionItem;
import unnamed.ClassifyView;
import unnamed.LoadingDialog;
import unnamed.ProductItem;
import unnamed.SearchBoxTouchEventHandler;
import unnamed.SearchBoxTouchListener;
import unnamed.SearchEditorActionListener;
import unnamed.ShopDialogDismissListener;
import unnamed.ShopHomeIndexInfo;
import unnamed.ShopHomeItemPair;
import unnamed.ShopHomeListAdapter;
import unnamed.ShopHomeLoader;
import unnamed.ShopHomeReloader;
import unnamed.ShopSearchLayoutUpdater;
import unnamed.ShopSearchTask;
import unnamed.ShowSoftInputTask;
import unnamed.XListViewListener;

/**
 * 店铺首页（类型200010）：店铺商品两列列表（下拉刷新、加载更多），搜索框，分类。
 * The listeners and tasks reach its state through the short static accessors below.
 */
public class WeShopShopHomeView extends LinearLayout implements XListViewListener, View.OnClickListener {

	private BaseActivity activity;
	private ActionItem actionItem;
	private ShopHomeIndexInfo index;
	private EditText searchEdit;
	private TextView classifyButton;
	private ClassifyView classifyView;
	private XListView listView;
	private ShopHomeListAdapter adapter;
	/** Every product loaded for the current search. */
	private ArrayList products = new ArrayList();
	/** The rows shown: two products each (ShopHomeItemPair). */
	private ArrayList rows = new ArrayList();
	/**
	 * Set by search from its boxed argument and passed to ShopSearchTask in loadSearchPage.
	 */
	private long categoryId;
	/** The category searched in; "" for all. */
	private String tag = "";
	/** The text typed in the search box, while a search starts. */
	private String keyword = "";
	/** The keyword of the current search, for its next pages. */
	private String searchKeyword = "";
	/**
	 * Starts at 1. search and onRefresh reset it to 1, and onLoadMore raises it only while it is
	 * below pageCount.
	 */
	private int page = 1;
	/**
	 * Stays 0 until setPageCount runs. While it is 0, onLoadMore stops at once, because page 1 is
	 * already at least 0.
	 */
	private int pageCount;
	/**
	 * true only for a load-more request. search and onRefresh set it back to false.
	 */
	private boolean loadingMore;
	/**
	 * Written and read only through setNewSearch and isNewSearch. Nothing in this class sets it.
	 */
	private boolean newSearch;
	private boolean hasMore;
	private LoadingDialog progressDialog;
	private Handler handler = new Handler();

	public WeShopShopHomeView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public final void bind(BaseActivity activity, ActionItem actionItem, ShopHomeIndexInfo index) {
		this.activity = activity;
		this.actionItem = actionItem;
		this.index = index;
		progressDialog = LoadingDialog.create(activity);
		// Something keeps the focus when the search box gives it up, for the keyboard calls.
		setFocusableInTouchMode(true);

		RelativeLayout searchBar = new RelativeLayout(activity);
		// These paddings are raw pixels and are not scaled by density.
		searchBar.setPadding(20, 10, 20, 10);
		classifyButton = new TextView(activity);
		// The id lets the search box be placed LEFT_OF this button inside the RelativeLayout.
		classifyButton.setId(R.id.catall);
		classifyButton.setText(R.string.allclassify);
		classifyButton.setPadding(20, 10, 20, 10);
		classifyButton.setOnClickListener(this);
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		searchBar.addView(classifyButton, buttonParams);
		searchEdit = new EditText(activity);
		searchEdit.setHint("搜索店铺商品");
		searchEdit.setSingleLine(true);
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		// The box starts out not focusable, so the first tap reaches onClick, which widens the box
		// and only then gives it focus.
		searchEdit.setFocusable(false);
		searchEdit.setOnClickListener(this);
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		editParams.addRule(RelativeLayout.LEFT_OF, R.id.catall);
		searchBar.addView(searchEdit, editParams);
		addView(searchBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		FrameLayout frame = new FrameLayout(activity);
		listView = new XListView(activity);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnTouchListener(new SearchBoxTouchListener(this));
		frame.addView(listView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// Added to the FrameLayout after the list, so the category menu is drawn on top of it.
		classifyView = new ClassifyView(this, activity);
		classifyView.setCategories(activity, index.categories);
		frame.addView(classifyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// Height 0 with weight 1 makes the frame take all the height left under the search bar.
		addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		// A touch anywhere on the page closes the menu and an empty search box.
		activity.mainView.setOndispatchTouchEvent(new SearchBoxTouchEventHandler(this));
		// The shop index's title is used unless it is empty, in which case the action item's title
		// is used.
		activity.showTitledList(!index.title.equals("") ? index.title : actionItem.title, null);
		// The layout itself takes the focus, which setFocusableInTouchMode allowed above, so the
		// search box does not start focused.
		requestFocus();
		// The first search uses category 0, no keyword and the empty tag.
		search(Long.valueOf(0), "", "");
	}

	@Override
	public void onClick(View v) {
		// Only the classify button and the search box register this listener, so any view other
		// than the button is handled as the search box.
		if (v == classifyButton) {
			classifyView.showList();
			return;
		}
		// The search box opens to the full width for typing.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchEdit.getLayoutParams();
		params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		handler.post(new ShopSearchLayoutUpdater(this, params));
		searchEdit.setFocusable(true);
		searchEdit.setFocusableInTouchMode(true);
		searchEdit.requestFocus();
		// The 300 ms delay runs ShowSoftInputTask after the widened layout and the focus request,
		// both posted or made just before.
		handler.postDelayed(new ShowSoftInputTask(this), 300);
	}

	/** Starts a new search: page 1 of the products of category cid (tag) matching keyword. */
	public final void search(Object cid, String tag, String keyword) {
		// cid must be a Long, otherwise this cast throws ClassCastException.
		categoryId = ((Long) cid).longValue();
		// An empty tag keeps the previous one, so search(id, "", keyword) stays in the current
		// tag. filterByCategory assigns the tag first, so there "" does clear it.
		if (!tag.equals("")) {
			this.tag = tag;
		}
		searchKeyword = keyword;
		page = 1;
		products.clear();
		loadingMore = false;
		// Only a new search shows the loading dialog. Refresh and load-more rely on the list's own
		// indicators.
		progressDialog.show();
		new Thread(new ShopHomeLoader(this)).start();
	}

	/** Searches category cid; tag "" means all categories. */
	public final void filterByCategory(long cid, String tag, String keyword) {
		// Example: filterByCategory(0, "", "") first sets tag to "". search then skips its own
		// assignment, so the search covers all categories.
		this.tag = tag;
		search(Long.valueOf(cid), tag, keyword);
	}

	@Override
	public void onRefresh() {
		// A refresh keeps the current category, tag and keyword and restarts from page 1 without
		// the dialog.
		page = 1;
		products.clear();
		loadingMore = false;
		new Thread(new ShopHomeReloader(this)).start();
	}

	@Override
	public void onLoadMore() {
		// Example: with pageCount 3 and page 3, the footer stops and nothing loads. With page 2,
		// page becomes 3 and is loaded with loadingMore true.
		if (page >= pageCount) {
			listView.stopLoadMore();
			return;
		}
		page++;
		loadingMore = true;
		new Thread(new ShopHomeLoader(this)).start();
	}

	/** Loads the page of the current search; runs on a worker thread. */
	public static void loadSearchPage(final WeShopShopHomeView view) {
		// Runs on the caller's thread, which the comment above says is a worker thread, so the
		// network work does not block the UI.
		new ShopSearchTask(view, view.categoryId, view.tag, view.searchKeyword).run();
		// The task has posted its result; the list stops waiting after it.
		view.handler.post(new Runnable() {
			public void run() {
				view.listView.stopRefresh();
				view.listView.stopLoadMore();
			}
		});
	}

	public static boolean setNewSearch(WeShopShopHomeView view, boolean newSearch) {
		return view.newSearch = newSearch;
	}

	public static int setPage(WeShopShopHomeView view, int page) {
		return view.page = page;
	}

	public static String setKeyword(WeShopShopHomeView view, String keyword) {
		return view.keyword = keyword;
	}

	public static ArrayList setRows(WeShopShopHomeView view, ArrayList rows) {
		return view.rows = rows;
	}

	public static ShopHomeListAdapter setAdapter(WeShopShopHomeView view, ShopHomeListAdapter adapter) {
		return view.adapter = adapter;
	}

	public static void showMessage(WeShopShopHomeView view, BaseActivity activity, String message) {
		// The close button's listener is bound to this view, so dismissing the dialog can act on
		// the page.
		new AlertDialog.Builder(activity).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt)
				.setMessage(message).setNeutralButton(R.string.close, new ShopDialogDismissListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopShopHomeView view) {
		return view.activity;
	}

	public static boolean setHasMore(WeShopShopHomeView view, boolean hasMore) {
		return view.hasMore = hasMore;
	}

	/** The list rows for products: two per row, the last row may hold one. */
	public static ArrayList pairProducts(WeShopShopHomeView view, ArrayList products) {
		// Example: five products give three rows, (0,1), (2,3) and (4,null). An empty list gives
		// no rows. Each element must be a ProductItem or the cast throws.
		ArrayList pairs = new ArrayList();
		for (int i = 0; i < products.size(); i += 2) {
			ShopHomeItemPair pair = new ShopHomeItemPair(view);
			pair.left = (ProductItem) products.get(i);
			pair.right = i + 1 < products.size() ? (ProductItem) products.get(i + 1) : null;
			pairs.add(pair);
		}
		return pairs;
	}

	public static EditText getSearchEdit(WeShopShopHomeView view) {
		return view.searchEdit;
	}

	public static boolean setLoadingMore(WeShopShopHomeView view, boolean loadingMore) {
		return view.loadingMore = loadingMore;
	}

	public static int setPageCount(WeShopShopHomeView view, int pageCount) {
		return view.pageCount = pageCount;
	}

	public static Long getCategoryId(WeShopShopHomeView view) {
		// Boxed to match the Object parameter that search expects for the category id.
		return Long.valueOf(view.categoryId);
	}

	public static String getKeyword(WeShopShopHomeView view) {
		return view.keyword;
	}

	public static ClassifyView getClassifyView(WeShopShopHomeView view) {
		return view.classifyView;
	}

	public static ShopHomeIndexInfo getIndex(WeShopShopHomeView view) {
		return view.index;
	}

	public static int getContentWidth(WeShopShopHomeView view) {
		// getWidth is 0 before the first layout pass, so the activity's screen width is used until
		// then.
		return view.getWidth() > 0 ? view.getWidth() : view.activity.screenWidth;
	}

	public static int getPage(WeShopShopHomeView view) {
		return view.page;
	}

	public static ArrayList getProducts(WeShopShopHomeView view) {
		return view.products;
	}

	public static boolean isLoadingMore(WeShopShopHomeView view) {
		return view.loadingMore;
	}

	public static int getPageCount(WeShopShopHomeView view) {
		return view.pageCount;
	}

	public static XListView getListView(WeShopShopHomeView view) {
		return view.listView;
	}

	public static LoadingDialog getProgressDialog(WeShopShopHomeView view) {
		return view.progressDialog;
	}

	public static ShopHomeListAdapter getAdapter(WeShopShopHomeView view) {
		return view.adapter;
	}

	public static ArrayList getRows(WeShopShopHomeView view) {
		return view.rows;
	}

	public static boolean isNewSearch(WeShopShopHomeView view) {
		return view.newSearch;
	}

	public static Handler getHandler(WeShopShopHomeView view) {
		return view.handler;
	}

	/** The category the next searches are in (its name). */
	public static String setTag(WeShopShopHomeView view, String tag) {
		return view.tag = tag;
	}
}
