/*
 * Builds the parcel-tracking page as a vertical stack: a horizontally scrolling row of parcel
 * tabs, a summary line, and a list that fills the rest of the height. bind creates these views and
 * picks the starting filter. It then shows the loading dialog and runs a LogisticClickListener for
 * that filter, as if its tab had been tapped. showFilters rebuilds the tab row from a filter list,
 * giving each tab its own listener. The static accessors let the classes that receive this view
 * (the adapter and the click listener) read the views, handler and date format, and read or set
 * the lastYear, lastMonth and lastDay fields.
 */
package org.peldevik.client2791147.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

import unnamed.ActionItem;
import unnamed.DismissDialogClickListener3;
import unnamed.LoadingDialog;
import unnamed.LogisticAdapter;
import unnamed.LogisticClickListener;
import unnamed.LogisticInfo;

/**
 * 物流信息（类型233）：运送时长、按日期分段的物流记录；多个包裹时可切换。
 */
public class WeShopLogisticView extends LinearLayout {

	private BaseActivity activity;
	private LinearLayout filterContainer;
	private TextView summaryText;
	private LogisticAdapter adapter;
	/** The time format of the logistic entries. */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/** The day of the entry labelled last, while the labels are worked out. */
	private int lastYear, lastMonth, lastDay;
	/**
	 * Created in bind, so it is null until bind has run.
	 */
	private LoadingDialog progressDialog;
	/**
	 * Built with no looper argument, so it posts to the thread that constructs the view.
	 */
	private Handler handler = new Handler();

	public WeShopLogisticView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public final void bind(BaseActivity activity, LogisticInfo info) {
		this.activity = activity;
		progressDialog = LoadingDialog.create(activity);
		HorizontalScrollView filterScroll = new HorizontalScrollView(activity);
		filterContainer = new LinearLayout(activity);
		filterScroll.addView(filterContainer);
		addView(filterScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		summaryText = new TextView(activity);
		summaryText.setPadding(20, 15, 20, 15);
		addView(summaryText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		ListView listView = new ListView(activity);
		// The adapter starts with an empty list; entries come only after the first filter's load.
		adapter = new LogisticAdapter(this, activity, new ArrayList());
		listView.setAdapter(adapter);
		// A height of 0 with weight 1 gives the list whatever height the tab row and summary
		// leave.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		// Uses the action item's title unless that item is null or its title is empty.
		activity.showTitledList(activity.actionItem != null && !activity.actionItem.title.equals("") ? activity.actionItem.title : "物流信息", null);

		// The entries are shown through the parcel's filter (the selected one, else the first,
		// else the page itself), which also dates them.
		ActionItem current = null;
		// With filters [A, B(selected), C], A is taken first, B replaces it, and C is skipped, so
		// B is used. If several are selected, the last one wins.
		for (int i = 0; i < info.filters.size(); i++) {
			if (current == null || info.filters.get(i).selected) {
				current = info.filters.get(i);
			}
		}
		// An empty filter list leaves current null. A bare item carrying the page's params is used
		// instead, or "" when there is no action item.
		if (current == null) {
			current = new ActionItem();
			current.params = activity.actionItem == null ? "" : activity.actionItem.params;
		}
		progressDialog.show();
		// The view itself is passed as the clicked view. The same listener type is given to each
		// tab in showFilters.
		new LogisticClickListener(this, info.filters, current).onClick(this);
	}

	/** One tab per parcel; the selected one is highlighted. */
	public final void showFilters(List filters, Object container) {
		// Views are removed first, so calling this again replaces the tabs instead of adding a
		// second set.
		LinearLayout layout = (LinearLayout) container;
		layout.removeAllViews();
		for (int i = 0; i < filters.size(); i++) {
			ActionItem filter = (ActionItem) filters.get(i);
			TextView tab = new TextView(activity);
			tab.setText(filter.title);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(25, 15, 25, 15);
			tab.setTextColor(activity.getResources().getColor(filter.selected ? R.color.TabBGColor : R.color.listsummarycolor));
			// Each tab's listener gets the whole filter list as well as its own filter.
			tab.setOnClickListener(new LogisticClickListener(this, filters, filter));
			layout.addView(tab);
		}
	}

	public static BaseActivity getActivity(WeShopLogisticView view) {
		return view.activity;
	}

	public static LogisticAdapter getAdapter(WeShopLogisticView view) {
		return view.adapter;
	}

	public static SimpleDateFormat getDateFormat(WeShopLogisticView view) {
		return view.dateFormat;
	}

	public static LinearLayout getFilterContainer(WeShopLogisticView view) {
		return view.filterContainer;
	}

	public static Handler getHandler(WeShopLogisticView view) {
		return view.handler;
	}

	public static int getLastDay(WeShopLogisticView view) {
		return view.lastDay;
	}

	/**
	 * Returns the value just assigned, like the other setters here.
	 */
	public static int setLastDay(WeShopLogisticView view, int day) {
		return view.lastDay = day;
	}

	public static int getLastMonth(WeShopLogisticView view) {
		return view.lastMonth;
	}

	public static int setLastMonth(WeShopLogisticView view, int month) {
		return view.lastMonth = month;
	}

	public static int getLastYear(WeShopLogisticView view) {
		return view.lastYear;
	}

	public static int setLastYear(WeShopLogisticView view, int year) {
		return view.lastYear = year;
	}

	public static LoadingDialog getProgressDialog(WeShopLogisticView view) {
		return view.progressDialog;
	}

	public static TextView getSummaryText(WeShopLogisticView view) {
		return view.summaryText;
	}

	public static void showMessage(WeShopLogisticView view, BaseActivity activity, Object message) {
		// The message is cast to String, so anything else passed in throws ClassCastException.
		new AlertDialog.Builder(activity).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt)
				.setMessage((String) message).setNeutralButton(R.string.close, new DismissDialogClickListener3(view)).show();
	}
}
