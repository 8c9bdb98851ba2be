package org.peldevik.client2791147.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

import unnamed.BackToMainClickListener;
import unnamed.FinishActionListener;
import unnamed.FinishListClickListener;
import unnamed.FinishResultListener;
import unnamed.ViewUserClickListener;

/**
 * 下单完成（类型200003）：购买成功或待付款的提示，联系卖家、我的订单、返回首页。
 */
public class WeShopFinishView extends LinearLayout {

	private BaseActivity activity;

	public WeShopFinishView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
	}

	/**
	 * @param toUID the seller to write to; not positive when unknown
	 * @param buyOK true when the order is paid or needs no online payment
	 */
	public final void bind(BaseActivity activity, long toUID, boolean buyOK) {
		this.activity = activity;
		setPadding(30, 60, 30, 30);
		TextView message = new TextView(activity);
		message.setText(buyOK ? "购买成功！" : "订单已提交，请尽快付款");
		message.setTextSize(20);
		message.setGravity(Gravity.CENTER);
		addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		if (toUID > 0) {
			Button contact = new Button(activity);
			contact.setText("联系卖家");
			contact.setOnClickListener(new ViewUserClickListener(this, toUID));
			addView(contact, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		Button orders = new Button(activity);
		orders.setText("我的订单");
		orders.setOnClickListener(new FinishListClickListener(this));
		addView(orders, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		Button home = new Button(activity);
		home.setText(R.string.backhome);
		home.setOnClickListener(new BackToMainClickListener(this));
		addView(home, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Back, or a swipe that closes the page, marks the order as done for the page that opened this one.
		activity.setOnKeyDownListener(new FinishResultListener(this));
		activity.setOnSwipeCloseListener(new FinishActionListener(this));
		activity.showTitledList(buyOK ? "购买成功" : "订单已提交", null);
	}

	public static BaseActivity getActivity(WeShopFinishView view) {
		return view.activity;
	}
}
