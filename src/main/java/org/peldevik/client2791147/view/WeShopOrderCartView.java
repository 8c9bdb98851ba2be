/*
 * Builds the checkout page in a single bind call. It picks the receiver and flattens the sellers
 * into one item list: each seller's row, then that seller's goods. Along the way it collects one
 * remark entry and one group of freight and discount lines per seller, and sums the goods and
 * freights into the total. Below the list it adds an optional guarantee link and a footer with the
 * total and the submit button. remarks and shippingGroups follow seller order, and the seller's
 * last goods row carries its group's index as discountKey. The static accessors let the click and
 * result listeners read and update the receiver id, the total and the submit's query parts.
 */
package org.peldevik.client2791147.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

import unnamed.ActionItem;
import unnamed.AddressResultListener2;
import unnamed.CartAdapter;
import unnamed.CartAddressClickListener;
import unnamed.CartBackClickListener;
import unnamed.CartItem;
import unnamed.CartSubmitClickListener;
import unnamed.ConfirmOrderInfo;
import unnamed.DiscountInfo;
import unnamed.DismissCartDialogListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;
import unnamed.RemarkEntry;
import unnamed.SellerCartItems;
import unnamed.ShippingLine;

/**
 * 购物车结算（类型200008）：收货地址、按卖家分组的商品（卖家行带留言框）、每个卖家的运费和优惠、
 * 合计，提交订单。
 */
public class WeShopOrderCartView extends LinearLayout {

	/** What the submit needs besides the goods: the receiver (its id) and the order identity. */
	public static final class CartInfo {
		/**
		 * Copied from the page data in bind.
		 */
		public boolean hasAddress;
		public ActionItem linkAction;
		public String orderIdentity;
		/** The chosen receiver's id; null while there is none. */
		public Long receiverAddress;
	}

	/** The remark of each seller (itemId is the seller's uid). */
	public ArrayList<RemarkEntry> remarks = new ArrayList<RemarkEntry>();
	/** Per seller: its freight line first, then its discount lines (ShippingLine). */
	public ArrayList shippingGroups = new ArrayList();

	private BaseActivity activity;
	private CartInfo cartInfo = new CartInfo();
	private ArrayList<CartItem> items = new ArrayList<CartItem>();
	/**
	 * Set once in bind; getCartId appends extraParams to it.
	 */
	private String cartId = "";
	/** Query parts added to the submit after the cart ids (the sellers' remarks). */
	private StringBuilder extraParams = new StringBuilder();
	private String addressParam = "";
	private String telParam = "";
	/**
	 * Set to the same id as cartInfo.receiverAddress when a receiver is chosen in bind.
	 * setReceiverId does not change it.
	 */
	private long lastReceiverId;
	/** The goods total of all sellers. */
	private Double shippingSum = Double.valueOf(0);
	/** The goods total plus the freights. */
	private Double totalAmount = Double.valueOf(0);
	private String currencySymbol;
	private TextView receiverText;
	private TextView addressText;
	private TextView emptyReceiverView;
	private TextView totalView;
	private LoadingDialog progressDialog;
	private Handler handler = new Handler();

	public WeShopOrderCartView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public final void bind(BaseActivity activity, ConfirmOrderInfo info) {
		this.activity = activity;
		progressDialog = LoadingDialog.create(activity);
		// The default symbol. Any goods item with a non-empty currency replaces it in the seller
		// loop.
		currencySymbol = activity.getString(R.string.yuan);
		// The cart ids are the query of this page ("CartID=<ids>").
		String params = activity.actionItem == null ? "" : activity.actionItem.params;
		// For params "CartID=12,13&x=1", the 7 skips "CartID=" and the split keeps "12,13".
		// Without "CartID=", the whole params string is used.
		cartId = params.indexOf("CartID=") >= 0 ? params.substring(params.indexOf("CartID=") + 7).split("&")[0] : params;

		cartInfo.hasAddress = info.hasAddrList;
		cartInfo.linkAction = info.guarantee;
		cartInfo.orderIdentity = info.orderIdentity;
		ReceiverInfo receiver = null;
		// The default receiver wins, the last one if several are marked default. Otherwise the
		// first is used, and an empty list leaves none.
		for (int i = 0; i < info.receiverList.size(); i++) {
			ReceiverInfo r = (ReceiverInfo) info.receiverList.get(i);
			if (receiver == null || r.isDefault) {
				receiver = r;
			}
		}

		LinearLayout receiverLayout = new LinearLayout(activity);
		receiverLayout.setOrientation(VERTICAL);
		receiverLayout.setPadding(20, 15, 20, 15);
		receiverLayout.setOnClickListener(new CartAddressClickListener(this));
		receiverText = new TextView(activity);
		addressText = new TextView(activity);
		emptyReceiverView = new TextView(activity);
		emptyReceiverView.setText("请填写收货地址");
		receiverLayout.addView(receiverText);
		receiverLayout.addView(addressText);
		receiverLayout.addView(emptyReceiverView);
		addView(receiverLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		if (receiver != null) {
			receiverText.setText(activity.getString(R.string.receiver) + " " + receiver.receiverName + "  "
					+ (receiver.mobileNumber.equals("") ? receiver.phoneNumber : receiver.mobileNumber));
			addressText.setText(receiver.detailAddress);
			emptyReceiverView.setVisibility(View.GONE);
			// Also kept as lastReceiverId. Without a receiver, getReceiverId returns 0.
			cartInfo.receiverAddress = Long.valueOf(receiver.addressId);
			lastReceiverId = receiver.addressId;
		} else {
			receiverText.setVisibility(View.GONE);
			addressText.setVisibility(View.GONE);
		}

		// One seller row (with its remark box), then its goods; the last goods row shows the
		// seller's freight and discounts.
		double freights = 0;
		for (int i = 0; i < info.cartItemSellerList.size(); i++) {
			SellerCartItems seller = (SellerCartItems) info.cartItemSellerList.get(i);
			// The seller's header row is a CartItem carrying only the name and uid. Its totalPrice
			// is filled in after the goods are summed.
			CartItem sellerRow = new CartItem();
			sellerRow.sellerName = seller.sellerName;
			sellerRow.itemId = seller.sellerUid;
			items.add(sellerRow);
			// Added in seller order, one per seller, keyed by the seller's uid.
			RemarkEntry remark = new RemarkEntry(this);
			remark.itemId = seller.sellerUid;
			remarks.add(remark);
			ArrayList<ShippingLine> lines = new ArrayList<ShippingLine>();
			ShippingLine freightLine = new ShippingLine(this);
			freightLine.itemId = seller.sellerUid;
			// The default label with an empty amount stays as it is when the seller has no freight
			// data.
			freightLine.label = activity.getString(R.string.shippingprice);
			freightLine.amountText = "";
			if (seller.freight != null) {
				// Code 1 with a detail uses the freight text as the label and the formatted detail
				// as the amount. Any other case shows the text as the amount under the default
				// label.
				if (seller.freight.code == 1 && seller.freight.detail != null) {
					freightLine.label = seller.freight.text;
					freightLine.amountText = seller.freight.detail.format();
				} else {
					freightLine.amountText = seller.freight.text;
				}
				// Adds to the total only when the code is above 0 and a non-empty amount exists.
				// For example, code 2 with amount "8.00" adds 8.0 while the text is shown. A
				// non-numeric amount throws NumberFormatException.
				if (seller.freight.code > 0 && seller.freight.detail != null && !seller.freight.detail.amount.equals("")) {
					freights += Double.parseDouble(seller.freight.detail.amount);
				}
			}
			lines.add(freightLine);
			for (int j = 0; j < seller.discounts.size(); j++) {
				ShippingLine discountLine = new ShippingLine(this);
				discountLine.itemId = seller.sellerUid;
				// Discount lines carry text only, with an empty amount, and add nothing to the
				// total here.
				discountLine.label = seller.discounts.get(j).text;
				discountLine.amountText = "";
				lines.add(discountLine);
			}
			double sellerTotal = 0;
			for (int j = 0; j < seller.items.size(); j++) {
				CartItem item = seller.items.get(j);
				sellerTotal += item.totalPrice;
				// Across all sellers, the last non-empty currency seen wins.
				if (!item.price.currency.equals("")) {
					currencySymbol = item.price.currency;
				}
				if (j == seller.items.size() - 1) {
					item.hasDiscount = true;
					// Set before this seller's lines are added at the end of the loop, so the key
					// is their future index: for the second seller, size is 1 and the key is "1".
					// A seller with no goods gets no row carrying its key.
					item.discountKey = String.valueOf(shippingGroups.size());
				}
				items.add(item);
			}
			shippingGroups.add(lines);
			sellerRow.totalPrice = sellerTotal;
			// The running goods total across sellers, without freight.
			shippingSum = Double.valueOf(shippingSum.doubleValue() + sellerTotal);
		}
		// For example, goods of 100 plus freight of 8 give 108.
		totalAmount = Double.valueOf(shippingSum.doubleValue() + freights);

		ListView listView = new ListView(activity);
		// The adapter shows the flattened list: seller rows mixed with goods rows.
		CartAdapter adapter = new CartAdapter(this, items, activity);
		listView.setAdapter(adapter);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		// Shown only when the page asks for it and a guarantee item exists.
		if (info.showGuarantee && info.guarantee != null) {
			TextView link = new TextView(activity);
			link.setText(info.guarantee.title);
			link.setPadding(20, 10, 20, 10);
			link.setTextColor(activity.getResources().getColor(R.color.ShopBlueButtonColor_up));
			link.setOnClickListener(new CartBackClickListener(this));
			addView(link);
		}

		LinearLayout footer = new LinearLayout(activity);
		footer.setGravity(Gravity.CENTER_VERTICAL);
		footer.setPadding(20, 10, 20, 10);
		TextView totalLabel = new TextView(activity);
		totalLabel.setText("合计：");
		footer.addView(totalLabel);
		totalView = new TextView(activity);
		totalView.setTextColor(activity.getResources().getColor(R.color.ShopRedButtonColor_up));
		// With a total of 108.0 and symbol ¥, this shows "¥108.00". String.format uses the default
		// locale.
		totalView.setText(currencySymbol + String.format("%.2f", totalAmount));
		footer.addView(totalView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		TextView submit = new TextView(activity);
		// An empty confirmText falls back to the default label.
		submit.setText(info.confirmText.equals("") ? "提交订单" : info.confirmText);
		submit.setTextColor(Color.WHITE);
		submit.setBackgroundResource(R.drawable.bg_button_shopred);
		submit.setPadding(30, 10, 30, 10);
		submit.setOnClickListener(new CartSubmitClickListener(this));
		footer.addView(submit);
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// The result listener is given the adapter as well as the view.
		activity.setOnActivityResultListener(new AddressResultListener2(this, adapter));
		activity.showTitledList(info.title.equals("") ? "确认订单" : info.title, null);
	}

	/** Shows a seller's freight and discount lines under its last goods row. */
	public final void showDiscountRows(List lines, LinearLayout layout) {
		// Cleared first, so calling this again on the same layout replaces the lines instead of
		// adding more.
		layout.removeAllViews();
		for (int i = 0; i < lines.size(); i++) {
			ShippingLine line = (ShippingLine) lines.get(i);
			LinearLayout row = new LinearLayout(activity);
			TextView label = new TextView(activity);
			label.setText(line.label);
			row.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			TextView amount = new TextView(activity);
			amount.setText(line.amountText);
			row.addView(amount);
			layout.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	public static void addShippingTotal(WeShopOrderCartView view, double amount) {
		// Only the stored total changes; totalView's text is not updated here.
		view.totalAmount = Double.valueOf(view.totalAmount.doubleValue() + amount);
	}

	/** Adds a query part to the submit (given with its leading "&"), once. */
	public static void appendParam(WeShopOrderCartView view, String param) {
		// This is a substring check, so "&a=1" is skipped if "&a=12" was added before it.
		if (view.extraParams.indexOf(param) < 0) {
			view.extraParams.append(param);
		}
	}

	public static BaseActivity getActivity(WeShopOrderCartView view) {
		return view.activity;
	}

	public static String getAddressParam(WeShopOrderCartView view) {
		return view.addressParam;
	}

	public static TextView getAddressText(WeShopOrderCartView view) {
		return view.addressText;
	}

	/** The cart ids, followed by the query parts added with appendParam. */
	public static String getCartId(WeShopOrderCartView view) {
		// With cartId "12,13" and one remark part "&r=x", this returns "12,13&r=x".
		return view.cartId + view.extraParams;
	}

	public static CartInfo getCartInfo(WeShopOrderCartView view) {
		return view.cartInfo;
	}

	public static String getCurrencySymbol(WeShopOrderCartView view) {
		return view.currencySymbol;
	}

	public static TextView getEmptyReceiverView(WeShopOrderCartView view) {
		return view.emptyReceiverView;
	}

	public static Handler getHandler(WeShopOrderCartView view) {
		return view.handler;
	}

	public static long getLastReceiverId(WeShopOrderCartView view) {
		return view.lastReceiverId;
	}

	public static long setLastReceiverId(WeShopOrderCartView view, long id) {
		return view.lastReceiverId = id;
	}

	public static LoadingDialog getProgressDialog(WeShopOrderCartView view) {
		return view.progressDialog;
	}

	public static long getReceiverId(WeShopOrderCartView view) {
		// Returns 0 while no receiver has been chosen.
		return view.cartInfo.receiverAddress == null ? 0 : view.cartInfo.receiverAddress.longValue();
	}

	public static long setReceiverId(WeShopOrderCartView view, long id) {
		// Changes only cartInfo; lastReceiverId is set separately through setLastReceiverId.
		view.cartInfo.receiverAddress = Long.valueOf(id);
		return id;
	}

	public static TextView getReceiverText(WeShopOrderCartView view) {
		return view.receiverText;
	}

	public static Double getShippingSum(WeShopOrderCartView view) {
		return view.shippingSum;
	}

	public static String getTelParam(WeShopOrderCartView view) {
		return view.telParam;
	}

	public static Double getTotalAmount(WeShopOrderCartView view) {
		return view.totalAmount;
	}

	public static Double setTotalAmount(WeShopOrderCartView view, Double amount) {
		return view.totalAmount = amount;
	}

	public static TextView getTotalView(WeShopOrderCartView view) {
		return view.totalView;
	}

	public static void showMessage(WeShopOrderCartView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt)
				.setMessage(message).setNeutralButton(R.string.close, new DismissCartDialogListener(view)).show();
	}
}
