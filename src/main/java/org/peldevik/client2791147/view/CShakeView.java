/*
 * Turns a phone shake into a request for the next single result and shows that result in the panel
 * that matches the list style. bind makes only the matching panel visible, maps the activity's
 * pause and resume to stop and start callbacks, and registers ShakeSensor on the accelerometer. A
 * strong enough reading creates a ShakeViewHolder. Shaker.start refuses while shaking or loading
 * is set; otherwise it advances page, vibrates and runs ShakeRunnable on a new thread. Helper
 * classes report back through setResult, setResultItem, setLoading, setShaking and onLoadFailed.
 */
package org.peldevik.client2791147.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;

import unnamed.ActionItem;
import unnamed.DensityUtil;
import unnamed.FeedItem;
import unnamed.GalleryState;
import unnamed.MapPauseListener;
import unnamed.ResumeListener;
import unnamed.ShakeErrorDialog;
import unnamed.ShakeRunnable;
import unnamed.ShakeStartCallback;
import unnamed.ShakeStopCallback;
import unnamed.ShakeViewHolder;
import unnamed.ShakeViewUpdater;

/**
 * 摇一摇（列表 style 11 商品、12 优惠券、18 用户、19 历史）：摇动手机后取一条结果，按类型显示
 * 在结果区，点结果打开其操作。每摇一次取下一条（页号加一）。
 */
public class CShakeView extends LinearLayout {

	// 加速度超过此值（m/s²，去掉重力后）算一次摇动
	private static final float SHAKE_THRESHOLD = 12f;

	private BaseActivity activity;
	private ActionItem actionItem;
	private Handler handler = new Handler();
	/**
	 * The same listener instance is used by start and stop, so stop unregisters exactly what start
	 * registered.
	 */
	private ShakeSensor sensor = new ShakeSensor();
	private Shaker shaker = new Shaker();
	/**
	 * One updater instance is created up front; helpers reach it through getUpdateRunnable.
	 */
	private ShakeViewUpdater updateRunnable = new ShakeViewUpdater(this);
	private GalleryState result;
	private FeedItem shakeResult;
	/**
	 * 0 before any shake. Shaker increments it before the request, so the first shake sends 1.
	 */
	private int page = 0;
	/**
	 * Set while a result is being fetched. Cleared by setLoading, setResultItem and onLoadFailed.
	 */
	private boolean loading = false;
	/**
	 * Set at the start of each shake. Cleared through setShaking and by onLoadFailed.
	 */
	private boolean shaking = false;

	private LinearLayout resultLayout;
	private LinearLayout userLayout;
	private ImageView userAvatarView;
	private TextView userNameView;
	private ImageView userGenderView;
	private TextView userDetailView;
	private TextView userRemarkView;
	private LinearLayout historyLayout;
	private ImageView historyImageView;
	private LinearLayout goodsLayout;
	private ImageView goodsImageView;
	private TextView goodsNameView;
	private TextView goodsPriceView;
	private LinearLayout couponLayout;
	private ImageView couponIconView;
	private TextView couponTitleView;
	private TextView couponTextView;
	private ImageView couponImageView;

	public CShakeView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		resultLayout = new LinearLayout(context);
		resultLayout.setOrientation(VERTICAL);
		// Hidden until a result is shown; each new shake hides it again.
		resultLayout.setVisibility(View.GONE);
		addView(resultLayout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		// Each result panel is a child of resultLayout, built in the order it appears on screen;
		// bind picks the visible one.
		userLayout = row(context);
		userAvatarView = image(context, userLayout);
		LinearLayout userText = column(context, userLayout);
		userNameView = text(context, userText);
		userGenderView = image(context, userText);
		userDetailView = text(context, userText);
		userRemarkView = text(context, userText);

		historyLayout = row(context);
		historyImageView = image(context, historyLayout);

		goodsLayout = row(context);
		goodsImageView = image(context, goodsLayout);
		LinearLayout goodsText = column(context, goodsLayout);
		goodsNameView = text(context, goodsText);
		goodsPriceView = text(context, goodsText);

		// Built as a column rather than a row, so the coupon header, text and image stack
		// vertically.
		couponLayout = column(context, resultLayout);
		LinearLayout couponHead = new LinearLayout(context);
		couponLayout.addView(couponHead);
		couponIconView = image(context, couponHead);
		couponTitleView = text(context, couponHead);
		couponTextView = text(context, couponLayout);
		couponImageView = image(context, couponLayout);
	}

	private LinearLayout row(Context context) {
		LinearLayout layout = new LinearLayout(context);
		layout.setPadding(10, 10, 10, 10);
		// A LinearLayout's default horizontal orientation puts the row's image and text column
		// side by side, with 10 px of padding.
		resultLayout.addView(layout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		return layout;
	}

	private LinearLayout column(Context context, LinearLayout parent) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(VERTICAL);
		layout.setPadding(10, 0, 10, 0);
		parent.addView(layout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		return layout;
	}

	private TextView text(Context context, LinearLayout parent) {
		TextView view = new TextView(context);
		parent.addView(view);
		return view;
	}

	private ImageView image(Context context, LinearLayout parent) {
		ImageView view = new ImageView(context);
		parent.addView(view);
		return view;
	}

	/**
	 * 开始监听摇动；只显示本类型的结果区。
	 */
	public final void bind(BaseActivity activity, ActionItem actionItem) {
		this.activity = activity;
		this.actionItem = actionItem;
		// The title is shown with an empty list of menu items.
		activity.showTitledList(actionItem.title, new ArrayList<ActionItem>());
		// Exactly one panel is visible for styles 11, 12, 18 and 19; any other style shows none.
		userLayout.setVisibility(actionItem.style == 18 ? View.VISIBLE : View.GONE);
		historyLayout.setVisibility(actionItem.style == 19 ? View.VISIBLE : View.GONE);
		goodsLayout.setVisibility(actionItem.style == 11 ? View.VISIBLE : View.GONE);
		couponLayout.setVisibility(actionItem.style == 12 ? View.VISIBLE : View.GONE);
		final ShakeStopCallback stopCallback = new ShakeStopCallback(this);
		activity.setOnPauseListener(new MapPauseListener() {
			public void onPause() {
				stopCallback.invoke();
			}
		});
		final ShakeStartCallback startCallback = new ShakeStartCallback(this);
		activity.setOnResumeListener(new ResumeListener() {
			public void onResume() {
				startCallback.onRefresh();
			}
		});
		// Listening starts as soon as bind runs, without waiting for a resume.
		sensor.start();
	}

	/** 取结果失败：提示并允许再摇。 */
	public final void onLoadFailed() {
		// Both flags are cleared so the next shake is accepted.
		loading = false;
		shaking = false;
		// The dialog is posted so it runs on the handler's thread, whichever thread calls this
		// method.
		handler.post(new ShakeErrorDialog(this));
	}

	/** 加速度传感器的注册与注销；摇动够猛时交给 Shaker。 */
	public final class ShakeSensor implements SensorEventListener {
		public final void start() {
			SensorManager manager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
			Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			// On a device without an accelerometer nothing is registered and shakes are never
			// detected.
			if (accelerometer != null) {
				manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
			}
		}

		public final void stop() {
			((SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
		}

		public final void onSensorChanged(SensorEvent event) {
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];
			// Gravity is subtracted so a phone at rest reads about 0. Reading (15, 10, 5) gives
			// sqrt(350) ≈ 18.71 − 9.81 ≈ 8.9, which is ignored. Reading (20, 10, 5) gives
			// sqrt(525) ≈ 22.91 − 9.81 ≈ 13.1, which is over 12.
			double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
			if (force > SHAKE_THRESHOLD) {
				// A new ShakeViewHolder is created for every reading over the threshold.
				new ShakeViewHolder(CShakeView.this).startShake();
			}
		}

		/**
		 * Accuracy changes are ignored.
		 */
		public final void onAccuracyChanged(Sensor s, int accuracy) {
		}
	}

	/** 一次摇动：振动一下，取下一条结果。正在取时不重复。 */
	public final class Shaker {
		public final void start() {
			// Drops repeat readings from the same shake and any shake made while a result is still
			// loading.
			if (shaking || loading) {
				return;
			}
			// The flag is set before the worker starts, so readings that arrive meanwhile are
			// turned away.
			shaking = true;
			page++;
			resultLayout.setVisibility(View.GONE);
			Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator != null) {
				// Vibrates for 200 ms; this is skipped when no vibrator service is returned.
				vibrator.vibrate(200);
			}
			new Thread(new ShakeRunnable(CShakeView.this)).start();
		}
	}

	// 供外部类访问

	public static BaseActivity getActivity(CShakeView v) {
		return v.activity;
	}

	public static ImageView getCouponIconView(CShakeView v) {
		return v.couponIconView;
	}

	public static ImageView getCouponImageView(CShakeView v) {
		return v.couponImageView;
	}

	public static View getCouponLayout(CShakeView v) {
		return v.couponLayout;
	}

	public static TextView getCouponTextView(CShakeView v) {
		return v.couponTextView;
	}

	public static TextView getCouponTitleView(CShakeView v) {
		return v.couponTitleView;
	}

	public static ImageView getGoodsImageView(CShakeView v) {
		return v.goodsImageView;
	}

	public static View getGoodsLayout(CShakeView v) {
		return v.goodsLayout;
	}

	public static TextView getGoodsNameView(CShakeView v) {
		return v.goodsNameView;
	}

	public static TextView getGoodsPriceView(CShakeView v) {
		return v.goodsPriceView;
	}

	public static Handler getHandler(CShakeView v) {
		return v.handler;
	}

	public static ImageView getHistoryImageView(CShakeView v) {
		return v.historyImageView;
	}

	public static View getHistoryLayout(CShakeView v) {
		return v.historyLayout;
	}

	/** 结果图片边长：80dp。 */
	public static int getIconSize(CShakeView v) {
		// Converted with the activity's display metrics, so bind must have run first.
		return DensityUtil.dipToPx(v.activity, 80.0F);
	}

	/** 随请求发送的附加参数。 */
	public static String getNavId(CShakeView v) {
		return v.actionItem.extraParam;
	}

	/** 第几次摇动，服务器按它给出下一条。 */
	public static int getPage(CShakeView v) {
		return v.page;
	}

	public static GalleryState getResult(CShakeView v) {
		return v.result;
	}

	public static View getResultLayout(CShakeView v) {
		return v.resultLayout;
	}

	public static ShakeSensor getSensor(CShakeView v) {
		return v.sensor;
	}

	public static Shaker getShaker(CShakeView v) {
		return v.shaker;
	}

	public static FeedItem getShakeResult(CShakeView v) {
		return v.shakeResult;
	}

	public static int getShakeType(CShakeView v) {
		return v.actionItem.style;
	}

	public static ShakeViewUpdater getUpdateRunnable(CShakeView v) {
		return v.updateRunnable;
	}

	public static ActionItem getUrl(CShakeView v) {
		return v.actionItem;
	}

	public static ImageView getUserAvatarView(CShakeView v) {
		return v.userAvatarView;
	}

	public static TextView getUserDetailView(CShakeView v) {
		return v.userDetailView;
	}

	public static ImageView getUserGenderView(CShakeView v) {
		return v.userGenderView;
	}

	public static View getUserLayout(CShakeView v) {
		return v.userLayout;
	}

	public static TextView getUserNameView(CShakeView v) {
		return v.userNameView;
	}

	public static TextView getUserRemarkView(CShakeView v) {
		return v.userRemarkView;
	}

	public static void setLoading(CShakeView v, boolean loading) {
		v.loading = loading;
	}

	public static void setResult(CShakeView v, GalleryState result) {
		v.result = result;
	}

	public static void setResultItem(CShakeView v, FeedItem item) {
		// Clears loading as well but leaves shaking as it is.
		v.loading = false;
		v.shakeResult = item;
	}

	public static void setShaking(CShakeView v, boolean shaking) {
		v.shaking = shaking;
	}
}
