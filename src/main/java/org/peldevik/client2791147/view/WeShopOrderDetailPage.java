/*
 * Builds an order detail screen from an OrderDetail: a status line, a list of the ordered goods,
 * and a footer with freight, amount paid and one button per action item, then sets the activity
 * title. bind stores the activity and the detail, draws the page, and registers a
 * DetailResultListener so activity results reach this page. show rebuilds every child view from
 * the stored detail, so after setOrderDetail replaces it, refreshPage can redraw it on the
 * handler's thread. The static accessors give the listener and loader classes access to the page's
 * private state.
 */
package org.peldevik.client2791147.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

import unnamed.ActionClickListener;
import unnamed.ActionItem;
import unnamed.DetailResultListener;
import unnamed.DismissDialogListener7;
import unnamed.ItemActionListener2;
import unnamed.OrderDetail;
import unnamed.OrderDetailAdapter;
import unnamed.OrderDetailLoader;
import unnamed.ToggleActionListener;

/**
 * 订单详情（类型238）：订单状态、商品、收货人和订单信息、运费和实付款，订单操作按钮。
 */
public class WeShopOrderDetailPage extends LinearLayout {

	private BaseActivity activity;
	private OrderDetail orderDetail;
	/**
	 * Created with no arguments, so it is bound to the looper of the thread that constructs the
	 * page, normally the UI thread.
	 */
	private Handler handler = new Handler();

	public WeShopOrderDetailPage(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * Must run before refreshPage or the accessors are used; show dereferences both activity and
	 * orderDetail, so a null detail throws NullPointerException here.
	 */
	public final void bind(BaseActivity activity, OrderDetail detail) {
		this.activity = activity;
		this.orderDetail = detail;
		show();
		activity.setOnActivityResultListener(new DetailResultListener(this));
	}

	/** Shows the stored order again; may be called from any thread. */
	public final void refreshPage() {
		// show touches views, so it is posted to the handler's thread instead of running on the
		// caller's thread.
		handler.post(new Runnable() {
			public void run() {
				show();
			}
		});
	}

	private void show() {
		// Every redraw starts from an empty layout, so repeated refreshes replace the sections
		// instead of stacking copies.
		removeAllViews();
		TextView status = new TextView(activity);
		status.setText(orderDetail.statusName);
		status.setPadding(20, 15, 20, 15);
		status.setTextColor(activity.getResources().getColor(R.color.ShopRedButtonColor_up));
		addView(status, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		ListView listView = new ListView(activity);
		// With no order items the list gets no adapter and shows empty, but it is still added and
		// still takes the free space.
		if (orderDetail.orderItems != null) {
			listView.setAdapter(new OrderDetailAdapter(this, activity, orderDetail));
		}
		// Zero height with weight 1 lets the list fill the space between the status line and the
		// footer, which keeps the footer at the bottom.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout footer = new LinearLayout(activity);
		footer.setOrientation(VERTICAL);
		footer.setPadding(20, 10, 20, 10);
		// An empty freight string hides the freight line; freight must be non-null because equals
		// is called on it.
		if (!orderDetail.freight.equals("")) {
			TextView freight = new TextView(activity);
			freight.setText(activity.getString(R.string.shippingprice) + "：" + orderDetail.freight);
			footer.addView(freight);
		}
		// A null realPay leaves out the paid-amount line.
		if (orderDetail.realPay != null) {
			TextView realPay = new TextView(activity);
			realPay.setText("实付款：" + orderDetail.realPay.format());
			footer.addView(realPay);
		}
		// The second action switches itself off once used; the others just open.
		LinearLayout buttons = new LinearLayout(activity);
		buttons.setGravity(Gravity.RIGHT);
		// The null check sits in the loop condition, so a null action list yields no buttons, and
		// the empty button row is still added to the footer.
		for (int i = 0; orderDetail.actionItems != null && i < orderDetail.actionItems.size(); i++) {
			ActionItem item = (ActionItem) orderDetail.actionItems.get(i);
			TextView button = new TextView(activity);
			button.setText(item.title);
			button.setTextColor(Color.WHITE);
			button.setBackgroundResource(R.drawable.bg_button_shopred);
			button.setPadding(20, 8, 20, 8);
			// The listener depends on position, not on the item: index 0 gets ActionClickListener
			// with its item, index 1 gets ToggleActionListener with only the page, and index 2 and
			// later get ItemActionListener2 with their item; with three items, each button gets a
			// different kind.
			if (i == 0) {
				button.setOnClickListener(new ActionClickListener(this, item));
			} else if (i == 1) {
				button.setOnClickListener(new ToggleActionListener(this));
			} else {
				button.setOnClickListener(new ItemActionListener2(this, item));
			}
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The left margin spaces the buttons apart, and the row's right gravity packs them
			// against the right edge.
			params.setMargins(10, 0, 0, 0);
			buttons.addView(button, params);
		}
		footer.addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// An empty title falls back to "订单详情"; title must be non-null.
		activity.showTitledList(orderDetail.title.equals("") ? "订单详情" : orderDetail.title, null);
	}

	/** Loads the order again (the page's own url); run it on a worker thread. */
	public static Runnable createLoadRunnable(WeShopOrderDetailPage page) {
		// Each call returns a new OrderDetailLoader bound to this page.
		return new OrderDetailLoader(page);
	}

	public static BaseActivity getActivity(WeShopOrderDetailPage page) {
		return page.activity;
	}

	public static Handler getHandler(WeShopOrderDetailPage page) {
		return page.handler;
	}

	public static OrderDetail getOrderDetail(WeShopOrderDetailPage page) {
		return page.orderDetail;
	}

	/**
	 * The cast is unchecked, so an argument that is not an OrderDetail throws ClassCastException;
	 * nothing is redrawn here, so refreshPage must follow to show the new detail.
	 */
	public static OrderDetail setOrderDetail(WeShopOrderDetailPage page, Object detail) {
		return page.orderDetail = (OrderDetail) detail;
	}

	/**
	 * The dialog is built on the activity passed in, not on the page's own, and its close button
	 * gets a DismissDialogListener7 tied to the page.
	 */
	public static void showMessage(WeShopOrderDetailPage page, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt)
				.setMessage(message).setNeutralButton(R.string.close, new DismissDialogListener7(page)).show();
	}
}
