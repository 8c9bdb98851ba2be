/*
 * Builds the confirm-order screen for a buy-now purchase: a receiver block or an empty-address
 * prompt, one goods line with a quantity picker, a remark field, shipping and discount lines, and
 * a footer with the payable total and a submit button. bind copies the OrderGroup into the nested
 * Order, picks the receiver, computes the starting subtotal from price times count, and draws
 * everything once. After that, listener classes for address selection, the quantity dialog, the
 * guarantee link, submission and activity results drive the page through the static getters and
 * setters. Those methods expose the price fields, the dirty flag, the dialogs and the views.
 * refreshText and getTotalAmount turn the stored subtotal, shipping and discount into displayed
 * text.
 */
package org.peldevik.client2791147.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

import unnamed.ActionItem;
import unnamed.AddressResultListener;
import unnamed.AddressSelectClick;
import unnamed.CartItem2;
import unnamed.DismissOrderDialogListener;
import unnamed.LoadingDialog;
import unnamed.OrderGroup;
import unnamed.PayClick;
import unnamed.QuantityDialogClick;
import unnamed.ReceiverInfo;
import unnamed.ResponseData;
import unnamed.SubmitOrderClick;

/**
 * 立即购买的确认订单（类型230）：收货地址、商品、购买数量、留言、运费、优惠、应付合计，提交订单。
 */
public class WeShopOrderSubmitView extends LinearLayout {

	/** What the submit needs besides the goods line: the receiver (its id) and the order identity. */
	public static final class Order {
		/** The chosen receiver's id; null while there is none. */
		public Long address;
		/**
		 * Copied from hasAddrList in bind; nothing else in this class changes it.
		 */
		public boolean hasAddress;
		/** The shops of the order (CartItem2). */
		public ArrayList items;
		public String orderIdentity;
		/** The guarantee page of the order. */
		public ActionItem pageUrl;
	}

	private BaseActivity activity;
	private Order order = new Order();
	private CartItem2.Line orderItem;
	/** The receiver whose prices are shown. */
	private long addressId;
	/** The count in the quantity dialog, committed to orderItem once priced. */
	private int currentCount;
	/**
	 * Only stored and read through setDirty and isDirty; this class never sets it itself.
	 */
	private boolean dirty;
	/**
	 * Starts empty and changes only through setRemark; typing in remarkField does not update it by
	 * itself.
	 */
	private String remark = "";
	/**
	 * No method in this class assigns it, so getDeliverType returns the empty string unless the
	 * field is changed elsewhere.
	 */
	private String deliverType = "";
	private double subtotal;
	/**
	 * Shipping and discount start at 0, so the first total shown equals the subtotal.
	 */
	private double shipping;
	private double discount;
	/**
	 * Set only through setPayable; getTotalAmount computes its own figure and does not read this
	 * field.
	 */
	private double payable;
	private String currencySymbol;
	/**
	 * Null until setQuantityDialog stores a dialog.
	 */
	private Dialog quantityDialog;
	private LinearLayout receiverLayout;
	private TextView receiverNameView;
	private TextView receiverPhoneView;
	private TextView receiverAddressView;
	private TextView emptyAddressView;
	private TextView countView;
	private EditText remarkField;
	private TextView shippingView;
	private TextView discountView;
	private TextView totalView;
	private LoadingDialog progressDialog;
	/**
	 * Bound to the looper of the constructing thread, so runnables posted to it can update the
	 * views.
	 */
	private Handler handler = new Handler();
	/** The prices the server worked out last, for the chosen receiver and count. */
	private ResponseData priceData;

	/**
	 * Only sets the orientation; every child view is built in bind.
	 */
	public WeShopOrderSubmitView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * info.receiverList, info.title and info.confirmText must be non-null, because bind iterates
	 * over or calls equals on them.
	 */
	public final void bind(BaseActivity activity, OrderGroup info) {
		this.activity = activity;
		progressDialog = LoadingDialog.create(activity);
		order.hasAddress = info.hasAddrList;
		// A null shop list becomes an empty list; otherwise the list is copied, so later changes
		// to info's list do not change order.items, although the list elements are shared.
		order.items = info.shopList == null ? new ArrayList() : new ArrayList(info.shopList);
		order.orderIdentity = info.orderIdentity;
		order.pageUrl = info.guarantee;
		// Only the first line of the first shop becomes orderItem; for shops [A with lines a1, a2;
		// B], a1 is shown. If the first shop has no lines, orderItem stays null even when later
		// shops have lines.
		if (order.items.size() > 0 && ((CartItem2) order.items.get(0)).items.size() > 0) {
			orderItem = ((CartItem2) order.items.get(0)).items.get(0);
		}
		// The line's own currency is used when it is non-empty; otherwise, and also when there is
		// no goods line, the R.string.yuan text is used.
		currencySymbol = orderItem != null && !orderItem.price.currency.equals("") ? orderItem.price.currency : activity.getString(R.string.yuan);
		ReceiverInfo receiver = null;
		// The first receiver is taken, then replaced by each default one, so the last default
		// wins: for [r1, r2 default, r3 default] the choice is r3. An empty list leaves receiver
		// null.
		for (int i = 0; i < info.receiverList.size(); i++) {
			ReceiverInfo r = (ReceiverInfo) info.receiverList.get(i);
			if (receiver == null || r.isDefault) {
				receiver = r;
			}
		}

		ScrollView scroll = new ScrollView(activity);
		LinearLayout content = new LinearLayout(activity);
		content.setOrientation(VERTICAL);
		content.setPadding(20, 10, 20, 10);
		scroll.addView(content);
		// Zero height with weight 1 lets the scrolling content fill the space above the footer.
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		receiverLayout = new LinearLayout(activity);
		receiverLayout.setOrientation(VERTICAL);
		// Both the receiver block and the empty prompt open address selection, and exactly one of
		// them is visible after bind.
		receiverLayout.setOnClickListener(new AddressSelectClick(this));
		receiverNameView = new TextView(activity);
		receiverPhoneView = new TextView(activity);
		receiverAddressView = new TextView(activity);
		receiverLayout.addView(receiverNameView);
		receiverLayout.addView(receiverPhoneView);
		receiverLayout.addView(receiverAddressView);
		content.addView(receiverLayout);
		emptyAddressView = new TextView(activity);
		emptyAddressView.setText("请填写收货地址");
		emptyAddressView.setPadding(0, 10, 0, 10);
		emptyAddressView.setOnClickListener(new AddressSelectClick(this));
		content.addView(emptyAddressView);
		if (receiver != null) {
			receiverNameView.setText(activity.getString(R.string.receiver) + " " + receiver.receiverName);
			receiverPhoneView.setText(receiver.mobileNumber);
			receiverAddressView.setText(receiver.address);
			emptyAddressView.setVisibility(View.GONE);
			// order.address is the receiver sent with the order and addressId is the receiver the
			// prices are shown for; both start as the same id, but their setters change them
			// separately.
			order.address = Long.valueOf(receiver.addressId);
			addressId = receiver.addressId;
		} else {
			receiverLayout.setVisibility(View.GONE);
		}

		// Without a goods line there is no title, price or count row, so countView stays null and
		// the subtotal stays 0.
		if (orderItem != null) {
			TextView title = new TextView(activity);
			title.setText(orderItem.title);
			title.setPadding(0, 15, 0, 5);
			content.addView(title);
			if (!orderItem.skuName.equals("")) {
				TextView sku = new TextView(activity);
				sku.setText(orderItem.skuName);
				content.addView(sku);
			}
			TextView price = new TextView(activity);
			price.setText(orderItem.price.format());
			content.addView(price);
			LinearLayout countRow = new LinearLayout(activity);
			countRow.setGravity(Gravity.CENTER_VERTICAL);
			TextView countLabel = new TextView(activity);
			countLabel.setText(R.string.shopcount);
			countRow.addView(countLabel);
			countView = new TextView(activity);
			countView.setText("" + orderItem.count);
			countView.setBackgroundResource(R.drawable.bg_border_edittext);
			countView.setPadding(20, 5, 20, 5);
			countView.setOnClickListener(new QuantityDialogClick(this));
			countRow.addView(countView);
			content.addView(countRow);
			// An empty amount counts as 0. For amount "12.50" and count 3 the subtotal is 37.5. An
			// amount that is not numeric throws NumberFormatException.
			subtotal = Double.parseDouble(orderItem.price.amount.equals("") ? "0" : orderItem.price.amount) * orderItem.count;
			currentCount = orderItem.count;
		}

		remarkField = new EditText(activity);
		remarkField.setHint("给卖家留言");
		content.addView(remarkField, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The shipping and discount lines stay blank until refreshText fills them.
		shippingView = new TextView(activity);
		content.addView(shippingView);
		discountView = new TextView(activity);
		content.addView(discountView);
		if (info.discountInfo != null && !info.discountInfo.text.equals("")) {
			TextView discountText = new TextView(activity);
			discountText.setText(info.discountInfo.text);
			content.addView(discountText);
		}
		// The guarantee link needs both showGuarantee and a non-null guarantee; its click goes to
		// PayClick.
		if (info.showGuarantee && info.guarantee != null) {
			TextView link = new TextView(activity);
			link.setText(info.guarantee.title);
			link.setTextColor(activity.getResources().getColor(R.color.ShopBlueButtonColor_up));
			link.setPadding(0, 10, 0, 10);
			link.setOnClickListener(new PayClick(this));
			content.addView(link);
		}

		LinearLayout footer = new LinearLayout(activity);
		footer.setGravity(Gravity.CENTER_VERTICAL);
		footer.setPadding(20, 10, 20, 10);
		TextView totalLabel = new TextView(activity);
		totalLabel.setText("应付：");
		footer.addView(totalLabel);
		totalView = new TextView(activity);
		totalView.setTextColor(activity.getResources().getColor(R.color.ShopRedButtonColor_up));
		// String.format uses the default locale, so the decimal separator can be a comma; a
		// subtotal of 37.5 prints as the symbol followed by "37.50".
		totalView.setText(currencySymbol + String.format("%.2f", getTotalAmount(this)));
		footer.addView(totalView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		TextView submit = new TextView(activity);
		// An empty confirmText falls back to "提交订单".
		submit.setText(info.confirmText.equals("") ? "提交订单" : info.confirmText);
		submit.setTextColor(Color.WHITE);
		submit.setBackgroundResource(R.drawable.bg_button_shopred);
		submit.setPadding(30, 10, 30, 10);
		submit.setOnClickListener(new SubmitOrderClick(this));
		footer.addView(submit);
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		activity.setOnActivityResultListener(new AddressResultListener(this));
		activity.showTitledList(info.title.equals("") ? "确认订单" : info.title, null);
	}

	/**
	 * Only stores the response; no view is redrawn here.
	 */
	public static ResponseData applyPriceResponse(WeShopOrderSubmitView view, ResponseData data) {
		return view.priceData = data;
	}

	public static BaseActivity getActivity(WeShopOrderSubmitView view) {
		return view.activity;
	}

	public static long getAddressId(WeShopOrderSubmitView view) {
		return view.addressId;
	}

	/**
	 * Changes only the receiver the prices are for; use setReceiverId for the receiver sent with
	 * the order.
	 */
	public static long setAddressId(WeShopOrderSubmitView view, long id) {
		return view.addressId = id;
	}

	public static TextView getCountView(WeShopOrderSubmitView view) {
		return view.countView;
	}

	public static String getCurrencySymbol(WeShopOrderSubmitView view) {
		return view.currencySymbol;
	}

	public static int getCurrentCount(WeShopOrderSubmitView view) {
		return view.currentCount;
	}

	/**
	 * Changes only the dialog's count; orderItem.count and the count text are not touched here.
	 */
	public static int setCount(WeShopOrderSubmitView view, int count) {
		return view.currentCount = count;
	}

	/** The count the prices are asked for: the committed one. */
	public static int getDeliverId(WeShopOrderSubmitView view) {
		// Throws NullPointerException when bind found no goods line.
		return view.orderItem.count;
	}

	public static String getDeliverType(WeShopOrderSubmitView view) {
		return view.deliverType;
	}

	public static double getDiscount(WeShopOrderSubmitView view) {
		return view.discount;
	}

	public static double setDiscountAmount(WeShopOrderSubmitView view, double amount) {
		return view.discount = amount;
	}

	public static TextView getDiscountView(WeShopOrderSubmitView view) {
		return view.discountView;
	}

	public static TextView getEmptyAddressView(WeShopOrderSubmitView view) {
		return view.emptyAddressView;
	}

	public static String getErrorTitle(WeShopOrderSubmitView view) {
		return view.activity.getString(R.string.prompt);
	}

	public static Handler getHandler(WeShopOrderSubmitView view) {
		return view.handler;
	}

	public static Order getOrder(WeShopOrderSubmitView view) {
		return view.order;
	}

	public static CartItem2.Line getOrderItem(WeShopOrderSubmitView view) {
		return view.orderItem;
	}

	public static double getPayable(WeShopOrderSubmitView view) {
		return view.payable;
	}

	public static double setPayable(WeShopOrderSubmitView view, double amount) {
		return view.payable = amount;
	}

	public static LoadingDialog getProgressDialog(WeShopOrderSubmitView view) {
		return view.progressDialog;
	}

	public static Dialog getQuantityDialog(WeShopOrderSubmitView view) {
		return view.quantityDialog;
	}

	public static Dialog setQuantityDialog(WeShopOrderSubmitView view, Dialog dialog) {
		return view.quantityDialog = dialog;
	}

	public static TextView getReceiverAddressView(WeShopOrderSubmitView view) {
		return view.receiverAddressView;
	}

	public static long getReceiverId(WeShopOrderSubmitView view) {
		// Returns 0 while no receiver has been chosen.
		return view.order.address == null ? 0 : view.order.address.longValue();
	}

	public static long setReceiverId(WeShopOrderSubmitView view, long id) {
		view.order.address = Long.valueOf(id);
		return id;
	}

	public static View getReceiverLayout(WeShopOrderSubmitView view) {
		return view.receiverLayout;
	}

	public static TextView getReceiverNameView(WeShopOrderSubmitView view) {
		return view.receiverNameView;
	}

	public static TextView getReceiverPhoneView(WeShopOrderSubmitView view) {
		return view.receiverPhoneView;
	}

	public static String getRemark(WeShopOrderSubmitView view) {
		return view.remark;
	}

	public static String setRemark(WeShopOrderSubmitView view, String remark) {
		return view.remark = remark;
	}

	public static EditText getRemarkField(WeShopOrderSubmitView view) {
		return view.remarkField;
	}

	public static double getShipping(WeShopOrderSubmitView view) {
		return view.shipping;
	}

	public static double setShipping(WeShopOrderSubmitView view, double amount) {
		return view.shipping = amount;
	}

	public static TextView getShippingView(WeShopOrderSubmitView view) {
		return view.shippingView;
	}

	public static double setSubtotal(WeShopOrderSubmitView view, double amount) {
		return view.subtotal = amount;
	}

	/** Goods minus discount plus shipping. */
	public static double getTotalAmount(WeShopOrderSubmitView view) {
		// For subtotal 37.5, discount 5 and shipping 8, this returns 40.5.
		return view.subtotal - view.discount + view.shipping;
	}

	public static TextView getTotalView(WeShopOrderSubmitView view) {
		return view.totalView;
	}

	public static boolean isDirty(WeShopOrderSubmitView view) {
		return view.dirty;
	}

	public static boolean setDirty(WeShopOrderSubmitView view, boolean dirty) {
		return view.dirty = dirty;
	}

	/** Clears a price line before its amount changes. */
	public static void resetText(WeShopOrderSubmitView view, Object textView) {
		((TextView) textView).setText("");
	}

	/** Shows the current amount of the shipping or the discount line. */
	public static void refreshText(WeShopOrderSubmitView view, Object textView) {
		// The text view is matched by identity, so a view other than these two is left unchanged.
		if (textView == view.shippingView) {
			view.shippingView.setText(view.activity.getString(R.string.shippingprice) + "：" + view.currencySymbol + String.format("%.2f", view.shipping));
		} else if (textView == view.discountView) {
			// The minus sign is fixed text, so a discount of 5 shows as "优惠：-" followed by the
			// symbol and "5.00".
			view.discountView.setText("优惠：-" + view.currencySymbol + String.format("%.2f", view.discount));
		}
	}

	public static void showErrorDialog(WeShopOrderSubmitView view, Object title, String message) {
		// title is cast to String, so a non-String title throws ClassCastException; the close
		// button gets a DismissOrderDialogListener tied to this view.
		new AlertDialog.Builder(view.activity).setIcon(R.drawable.icon32x32).setTitle((String) title)
				.setMessage(message).setNeutralButton(R.string.close, new DismissOrderDialogListener(view)).show();
	}

	public static void showToast(WeShopOrderSubmitView view, BaseActivity activity, String message) {
		// Uses the activity passed in as the toast context and shows the message for the short
		// duration.
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
