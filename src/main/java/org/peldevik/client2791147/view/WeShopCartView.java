/*
 * Builds and drives the shopping cart page: a check-all header, a hidden empty notice, the row
 * list and a footer with the total and a checkout button. bind lays these out, registers the cart
 * result listener and rebuilds the list at once with ShopCartRefreshTask. One onClick serves both
 * check-all and checkout, telling them apart by identity. Row state lives in flatItems (header
 * rows have no goods) with checkStates mirroring it by position, while total is recomputed by
 * setAllChecked or set through setTotal. The static accessors expose this state to the task,
 * adapter and listener classes, which receive the page.
 */
package org.peldevik.client2791147.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

import unnamed.ActionItem;
import unnamed.CartItem;
import unnamed.CartResult;
import unnamed.DismissDialogClickListener;
import unnamed.ShopCartAdapter;
import unnamed.ShopCartLoadTask2;
import unnamed.ShopCartRefreshTask;
import unnamed.ShopCartResultListener;
import unnamed.WsOrderCartConfirmTask;

/**
 * 购物车（类型250）：按店铺分组的购物车条目，勾选条目合计金额，修改数量、删除，结算勾选的条目。
 * The rows are one flat list: a header row per shop followed by its goods rows.
 */
public class WeShopCartView extends LinearLayout implements View.OnClickListener {

	/** The adapter of the cart list; there is one cart page at a time. */
	private static ShopCartAdapter adapter;

	/** Checked state per row position, headers included. */
	public HashMap<Integer, Boolean> checkStates = new HashMap<Integer, Boolean>();

	private BaseActivity activity;
	private CartResult cartResult;
	private ArrayList<CartItem> flatItems = new ArrayList<CartItem>();
	private ListView listView;
	private ImageView checkAllIcon;
	private TextView totalView;
	private Dialog editDialog;
	/** The quantity being edited in the quantity dialog. */
	private int editCount;
	/** The row being edited; -1 when none. */
	private int selectedPosition = -1;
	private Double total = Double.valueOf(0);
	/**
	 * Created on the constructing thread, so posted refreshes run on that thread's looper.
	 */
	private Handler handler = new Handler();

	public WeShopCartView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public final void bind(BaseActivity activity, CartResult cartResult) {
		this.activity = activity;
		this.cartResult = cartResult;

		LinearLayout header = new LinearLayout(activity);
		// The ids let these views be found with findViewById on this page.
		header.setId(R.id.headerLayout);
		header.setGravity(Gravity.CENTER_VERTICAL);
		header.setPadding(20, 10, 20, 10);
		checkAllIcon = new ImageView(activity);
		checkAllIcon.setImageResource(R.drawable.icon_unchecked);
		// The same listener serves checkout too; onClick checks for this icon first.
		checkAllIcon.setOnClickListener(this);
		header.addView(checkAllIcon);
		TextView checkAllText = new TextView(activity);
		checkAllText.setText("全选");
		checkAllText.setPadding(10, 0, 0, 0);
		header.addView(checkAllText);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		TextView empty = new TextView(activity);
		empty.setId(R.id.isEmpty);
		empty.setText("购物车还是空的");
		empty.setGravity(Gravity.CENTER);
		empty.setPadding(0, 60, 0, 60);
		empty.setVisibility(View.GONE);
		addView(empty, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		listView = new ListView(activity);
		listView.setId(R.id.lvGoods);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout footer = new LinearLayout(activity);
		footer.setId(R.id.footerLayout);
		footer.setGravity(Gravity.CENTER_VERTICAL);
		footer.setPadding(20, 10, 20, 10);
		TextView totalLabel = new TextView(activity);
		totalLabel.setText("合计：" + activity.getString(R.string.yuan));
		footer.addView(totalLabel);
		totalView = new TextView(activity);
		totalView.setTextColor(activity.getResources().getColor(R.color.ShopRedButtonColor_up));
		footer.addView(totalView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		TextView checkout = new TextView(activity);
		checkout.setId(R.id.ensure);
		checkout.setText("结算");
		checkout.setTextColor(Color.WHITE);
		checkout.setBackgroundResource(R.drawable.bg_button_shopred);
		checkout.setPadding(30, 10, 30, 10);
		checkout.setOnClickListener(this);
		footer.addView(checkout);
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		activity.setOnActivityResultListener(new ShopCartResultListener(this));
		activity.showTitledList("购物车", null);
		// Run directly, not posted, so the first rebuild happens inside bind.
		new ShopCartRefreshTask(this).run();
	}

	@Override
	public void onClick(View v) {
		if (v == checkAllIcon) {
			// Toggles against the current state. On an empty cart isAllChecked is false, so this
			// checks zero rows, leaves the total at 0.00 and shows the checked icon.
			setAllChecked(this, !isAllChecked(this));
			return;
		}
		// 结算：勾选的商品条目
		StringBuilder cartIds = new StringBuilder();
		// Header rows have null goods and are skipped. Checked goods with ids 12 and 15 give
		// "12,15", with a comma only between entries.
		for (int i = 0; i < flatItems.size(); i++) {
			CartItem item = flatItems.get(i);
			if (item.goods != null && item.checked) {
				cartIds.append(cartIds.length() == 0 ? "" : ",").append(item.cartId);
			}
		}
		// Nothing checked: shows a toast and starts no order.
		if (cartIds.length() == 0) {
			Toast.makeText(activity, "请选择要结算的商品", Toast.LENGTH_SHORT).show();
			return;
		}
		ActionItem confirm = new ActionItem();
		// Builds the request as "CartID=12,15" for the example above.
		confirm.type = 200008;
		confirm.params = "CartID=" + cartIds;
		// Request 60123: ShopCartResultListener reloads the cart once the order is submitted.
		new WsOrderCartConfirmTask(activity, confirm, 1, null, null, null).execute();
	}

	private void updateTotalText() {
		// Two decimals of the absolute value, e.g. 24.8 shows "24.80" and a tiny negative
		// remainder such as -0.0001 shows "0.00".
		totalView.setText(String.format("%.2f", Math.abs(total.doubleValue())));
	}

	/**
	 * Returns null until setAdapter has been called.
	 */
	public static BaseAdapter getAdapter() {
		return adapter;
	}

	public static ShopCartAdapter setAdapter(ShopCartAdapter cartAdapter) {
		return adapter = cartAdapter;
	}

	public static BaseActivity getActivity(WeShopCartView view) {
		return view.activity;
	}

	public static CartResult getCartResult(WeShopCartView view) {
		return view.cartResult;
	}

	public static ImageView getCheckAllIcon(WeShopCartView view) {
		return view.checkAllIcon;
	}

	/** The view that runs the cart's UI updates. */
	public static View getContentView(WeShopCartView view) {
		// The page itself is the content view.
		return view;
	}

	public static Dialog getEditDialog(WeShopCartView view) {
		return view.editDialog;
	}

	public static Dialog setEditDialog(WeShopCartView view, Dialog dialog) {
		return view.editDialog = dialog;
	}

	public static int getEditCount(WeShopCartView view) {
		return view.editCount;
	}

	public static int setEditCount(WeShopCartView view, int count) {
		return view.editCount = count;
	}

	/** The quantity of the edited row before the edit. */
	public static int getOriginalCount(WeShopCartView view) {
		// Valid only while a row is being edited; at the default -1, get throws
		// IndexOutOfBoundsException.
		return view.flatItems.get(view.selectedPosition).quantity;
	}

	public static ArrayList<CartItem> getFlatItems(WeShopCartView view) {
		return view.flatItems;
	}

	public static ArrayList<CartItem> setFlatItems(WeShopCartView view, ArrayList items) {
		// Replaces the list itself; checkStates is not rebuilt here.
		return view.flatItems = items;
	}

	public static Handler getHandler(WeShopCartView view) {
		return view.handler;
	}

	public static ListView getListView(WeShopCartView view) {
		return view.listView;
	}

	public static int getSelectedPosition(WeShopCartView view) {
		return view.selectedPosition;
	}

	public static int setSelectedPosition(WeShopCartView view, int position) {
		return view.selectedPosition = position;
	}

	/** The sum of price × quantity of the checked goods rows. */
	public static Double getTotal(WeShopCartView view) {
		return view.total;
	}

	public static Double setTotal(WeShopCartView view, Double total) {
		return view.total = total;
	}

	public static TextView getTotalView(WeShopCartView view) {
		return view.totalView;
	}

	/** True when there are rows and every one is checked. */
	public static boolean isAllChecked(WeShopCartView view) {
		// An empty cart never counts as all checked.
		if (view.flatItems.size() == 0) {
			return false;
		}
		for (int i = 0; i < view.flatItems.size(); i++) {
			if (!view.flatItems.get(i).checked) {
				return false;
			}
		}
		return true;
	}

	/** Checks or unchecks every row and sets the total to match. */
	public static void setAllChecked(WeShopCartView view, boolean checked) {
		// The total is summed again from scratch. For example, price "9.90" × 2 plus "5" × 1 gives
		// 24.80. A price that is not a number makes parseDouble throw.
		double sum = 0;
		for (int i = 0; i < view.flatItems.size(); i++) {
			CartItem item = view.flatItems.get(i);
			item.checked = checked;
			// Keeps checkStates in step with each row's flag, header rows included.
			view.checkStates.put(i, checked);
			if (checked && item.goods != null) {
				sum += Double.parseDouble(item.goods.price) * item.quantity;
			}
		}
		view.total = Double.valueOf(sum);
		view.checkAllIcon.setImageResource(checked ? R.drawable.icon_checked : R.drawable.icon_unchecked);
		view.updateTotalText();
		// The adapter may not exist yet, so the notify is skipped then.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/** Takes a newly loaded cart; nothing is checked in it. */
	public static void showCart(WeShopCartView view, CartResult cartResult) {
		view.cartResult = cartResult;
		// Only the stored cart and total are reset; flatItems and the footer text stay until the
		// next refresh.
		view.total = Double.valueOf(0);
	}

	/** Rebuilds the list from the cart; may be called from any thread. */
	public static void refreshCartView(WeShopCartView view) {
		// Posts to the page's handler, so the rebuild runs on that handler's thread whatever the
		// caller.
		view.handler.post(new ShopCartRefreshTask(view));
	}

	public static void reloadCart(WeShopCartView view) {
		// Each call starts its own background thread.
		new Thread(new ShopCartLoadTask2(view)).start();
	}

	public static void showMessage(WeShopCartView view, BaseActivity activity, String message) {
		// A prompt dialog with a single neutral Close button.
		new AlertDialog.Builder(activity).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt)
				.setMessage(message).setNeutralButton(R.string.close, new DismissDialogClickListener(view)).show();
	}
}
