/*
 * Builds the user's personal page inside one scroll view: a pull-down header hidden above the top,
 * avatar and name, an optional card, five order-status columns with count badges, four entry tabs,
 * a list of entries built from the user page, and the dynamic and option buttons. The constructor
 * creates only the views. bind fills them from a UserInfo2, attaches every tap listener, the
 * scroll touch listener and the activity result listener, then calls refresh to load the order
 * counts on a worker thread. Listeners and tasks reach views and state through the static
 * accessors. selectTab and setActionId store the page type opened last in pendingAction, and
 * applyOffset shifts the header by a given number of pixels.
 */
package org.peldevik.client2791147.view;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.MyScrollViewTo;
import org.peldevik.client2791147.component.RoundImageView;

import unnamed.AvatarLoaderTask;
import unnamed.DensityUtil;
import unnamed.DismissDialogListener8;
import unnamed.DynamicItem;
import unnamed.FilterType3ClickListener;
import unnamed.FilterType4ClickListener;
import unnamed.FilterType5ClickListener;
import unnamed.FilterType6ClickListener;
import unnamed.FilterType8ClickListener;
import unnamed.OpenOptionListListener;
import unnamed.OrderCountLoader;
import unnamed.ProductItem;
import unnamed.RefreshClickListener3;
import unnamed.UserHpClickListener;
import unnamed.UserInfo;
import unnamed.UserInfo2;
import unnamed.UserInfoActivityResultListener;
import unnamed.UserInfoAvatarLoader;
import unnamed.UserInfoFirstGroupClickListener;
import unnamed.UserInfoFirstOrderClickListener;
import unnamed.UserInfoLinkClickListener;
import unnamed.UserInfoLinkClickListener3;
import unnamed.UserInfoLinkClickListener4;
import unnamed.UserInfoMoreOrdersClickListener;
import unnamed.UserInfoSecondGroupClickListener;
import unnamed.UserInfoSecondOrderClickListener;
import unnamed.UserInfoTabClickListener;
import unnamed.UserInfoThirdGroupClickListener;
import unnamed.UserInfoThirdOrderClickListener;
import unnamed.UserInfoTouchListener;

/**
 * "我的"页面：头像与昵称（点开个人主页）、可选的卡片、各状态订单数（点开对应订单列表）、常用入口、
 * 分组、最近订单与链接（随用户信息而来）、好友动态与设置。
 * Pulling the page down past its top reloads the order counts.
 */
public class WeShopUserInfoView extends LinearLayout {

	/** Page types the entry row opens: my orders, cart, messages, addresses. */
	private static final int[] TAB_TYPES = { 232, 250, 241, 210 };
	/**
	 * Parallel to TAB_TYPES. The loops index both arrays by TAB_TYPES.length, so they must stay
	 * the same length and order.
	 */
	private static final String[] TAB_NAMES = { "我的订单", "购物车", "消息", "收货地址" };

	private BaseActivity activity;
	private Handler handler = new Handler();
	/**
	 * Null until bind calls setUserInfo. bind dereferences it right after that call.
	 */
	private UserInfo userData;
	/**
	 * bind turns a null argument into "", so after bind this is never null.
	 */
	private String hideAccount = "";
	/** The page type opened last; decides what is reloaded when it returns. */
	private int pendingAction;

	/**
	 * The only child of this layout. Everything else sits inside it, and both getScrollState and
	 * getRootView return it.
	 */
	private MyScrollViewTo scrollView;
	private LinearLayout headerView;
	private ProgressBar refreshIndicator;
	private RoundImageView avatarView;
	private TextView nameView;
	private TextView cardView;
	private ProgressBar loadingView;
	private LinearLayout orderRow;
	private TextView payBadge;
	private TextView shipBadge;
	private TextView receiveBadge;
	private TextView commentBadge;
	private TextView refundBadge;
	/**
	 * Sized from TAB_TYPES, so adding a page type to TAB_TYPES and a name to TAB_NAMES also adds a
	 * tab.
	 */
	private TextView[] tabViews = new TextView[TAB_TYPES.length];
	private LinearLayout entryList;
	private TextView dynamicButton;
	private TextView optionButton;

	public WeShopUserInfoView(BaseActivity context) {
		super(context);
		setOrientation(VERTICAL);
		scrollView = new MyScrollViewTo(context);
		addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(VERTICAL);
		scrollView.addView(content);
		// 12dp in pixels, used as the padding of the user row, card, tabs and buttons.
		int pad = DensityUtil.dipToPx(context, 12);

		// 下拉刷新头：平时藏在页面上方 150dp
		headerView = new LinearLayout(context);
		headerView.setGravity(Gravity.CENTER);
		refreshIndicator = new ProgressBar(context);
		// Hidden from the start, and refresh hides it again. Only code outside this class shows
		// it.
		refreshIndicator.setVisibility(GONE);
		headerView.addView(refreshIndicator);
		LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(context, 150));
		// The 150dp header with a -150dp top margin sits exactly above the visible content.
		// Example: at density 2 the margin is -300 px, and after applyOffset(view, 100) it becomes
		// -200 px, so 100 px of the header show.
		headerParams.topMargin = -DensityUtil.dipToPx(context, 150);
		content.addView(headerView, headerParams);

		LinearLayout userRow = new LinearLayout(context);
		userRow.setGravity(Gravity.CENTER_VERTICAL);
		userRow.setPadding(pad, pad, pad, pad);
		avatarView = new RoundImageView(context);
		// The avatar is a 70dp square at the left of the row.
		userRow.addView(avatarView, new LayoutParams(DensityUtil.dipToPx(context, 70), DensityUtil.dipToPx(context, 70)));
		nameView = new TextView(context);
		nameView.setPadding(pad, 0, 0, 0);
		userRow.addView(nameView);
		content.addView(userRow);

		cardView = new TextView(context);
		cardView.setPadding(pad, pad, pad, pad);
		// Stays hidden unless showCard is called, which bind does only when the user has a card.
		cardView.setVisibility(GONE);
		content.addView(cardView);

		// 订单状态：待付款、待发货、待收货、待评价、退款
		orderRow = new LinearLayout(context);
		orderRow.setGravity(Gravity.CENTER_VERTICAL);
		// Each call appends a weighted column, so the five statuses share the row equally from
		// left to right, with the loading spinner added last at the right.
		payBadge = orderEntry(context, "待付款");
		shipBadge = orderEntry(context, "待发货");
		receiveBadge = orderEntry(context, "待收货");
		commentBadge = orderEntry(context, "待评价");
		refundBadge = orderEntry(context, "退款");
		// Visible from construction. refresh shows it and showError hides it.
		loadingView = new ProgressBar(context);
		orderRow.addView(loadingView, new LayoutParams(DensityUtil.dipToPx(context, 24), DensityUtil.dipToPx(context, 24)));
		content.addView(orderRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout tabRow = new LinearLayout(context);
		for (int i = 0; i < TAB_TYPES.length; i++) {
			tabViews[i] = new TextView(context);
			tabViews[i].setText(TAB_NAMES[i]);
			tabViews[i].setGravity(Gravity.CENTER);
			tabViews[i].setPadding(0, pad, 0, pad);
			// Every tab starts in the non-current color, and selectTab recolors them.
			tabViews[i].setTextColor(getResources().getColor(R.color.submenuOtherColor));
			// Width 0 with weight 1 gives the tabs equal widths.
			tabRow.addView(tabViews[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		content.addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// Filled only by addEntry during bind, in the order groups, orders, "see more", then
		// links.
		entryList = new LinearLayout(context);
		entryList.setOrientation(VERTICAL);
		content.addView(entryList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		dynamicButton = new TextView(context);
		dynamicButton.setText("好友动态");
		dynamicButton.setPadding(pad, pad, pad, pad);
		content.addView(dynamicButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		optionButton = new TextView(context);
		optionButton.setText(R.string.option);
		optionButton.setPadding(pad, pad, pad, pad);
		content.addView(optionButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** One order status: its name and a count badge; returns the badge. */
	private TextView orderEntry(BaseActivity context, String name) {
		// Returns only the badge. bind later reaches the whole column through the badge's
		// getParent, so a tap anywhere in the column opens that status.
		LinearLayout entry = new LinearLayout(context);
		entry.setOrientation(VERTICAL);
		entry.setGravity(Gravity.CENTER_HORIZONTAL);
		int pad = DensityUtil.dipToPx(context, 8);
		entry.setPadding(0, pad, 0, pad);
		TextView badge = new TextView(context);
		badge.setTextColor(Color.WHITE);
		badge.setBackgroundColor(getResources().getColor(R.color.ShopRedButtonColor_up));
		// Badges start hidden, and nothing in this class sets their counts.
		badge.setVisibility(GONE);
		entry.addView(badge);
		TextView label = new TextView(context);
		label.setText(name);
		entry.addView(label);
		orderRow.addView(entry, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return badge;
	}

	/** One entry of the list under the tabs: its text, opened by a tap. */
	private void addEntry(String text, View.OnClickListener tap) {
		// Each entry is appended below the previous one, so the calling order in bind is the
		// screen order.
		TextView entry = new TextView(getContext());
		int pad = DensityUtil.dipToPx(getContext(), 12);
		entry.setText(text);
		entry.setPadding(pad, pad, pad, pad);
		entry.setOnClickListener(tap);
		entryList.addView(entry, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** hideAccount: "1" or "0", passed on to the option list. */
	public final void bind(BaseActivity activity, UserInfo2 info, String hideAccount) {
		this.activity = activity;
		// A null hideAccount becomes "", so getHideAccount never returns null after bind.
		this.hideAccount = (hideAccount != null ? hideAccount : "");
		activity.showTitledList(activity.getString(R.string.userinfo), null);
		// The page must not be null. Its groups, orders and three links are all read below.
		DynamicItem page = info.userPage;
		// Before setUserInfo: an empty page avatar would cancel the user's avatar loading there.
		new AvatarLoaderTask(this, page, avatarView).run();
		// Stores the user and shows the name. The avatar load starts only when the avatar URL is
		// not "".
		setUserInfo(this, info.userData);
		// Also published through the static BaseActivity.userInfo, so other screens see the same
		// UserInfo.
		BaseActivity.userInfo = info.userData;
		if (userData.card != null) {
			showCard(userData.card, userData.card.title);
		}

		((View) payBadge.getParent()).setOnClickListener(new FilterType3ClickListener(this));
		((View) shipBadge.getParent()).setOnClickListener(new FilterType4ClickListener(this));
		((View) receiveBadge.getParent()).setOnClickListener(new FilterType5ClickListener(this));
		((View) commentBadge.getParent()).setOnClickListener(new FilterType6ClickListener(this));
		((View) refundBadge.getParent()).setOnClickListener(new FilterType8ClickListener(this));
		((View) avatarView.getParent()).setOnClickListener(new UserHpClickListener(this, page));
		// There are three group listeners, so at most three groups appear. Example: five groups
		// give three entries, and one group gives one entry, leaving the other two listeners
		// unused.
		View.OnClickListener[] groupTaps = { new UserInfoFirstGroupClickListener(this, page), new UserInfoSecondGroupClickListener(this, page), new UserInfoThirdGroupClickListener(this, page) };
		for (int i = 0; i < groupTaps.length && i < page.groups.items.size(); i++) {
			addEntry(((ProductItem) page.groups.items.get(i)).name, groupTaps[i]);
		}
		// The same limit applies to orders: the first three order items each get their own
		// listener.
		View.OnClickListener[] orderTaps = { new UserInfoFirstOrderClickListener(this, page), new UserInfoSecondOrderClickListener(this, page), new UserInfoThirdOrderClickListener(this, page) };
		for (int i = 0; i < orderTaps.length && i < page.orders.items.size(); i++) {
			addEntry(((ProductItem) page.orders.items.get(i)).name, orderTaps[i]);
		}
		// "See more" is added whenever there is at least one order, even when fewer than three are
		// listed.
		if (!page.orders.items.isEmpty()) {
			addEntry(getResources().getString(R.string.seemore), new UserInfoMoreOrdersClickListener(this, page));
		}
		// The secondary link opens with UserInfoLinkClickListener4; UserInfoLinkClickListener2 opens the same.
		DynamicItem.Link[] links = { page.primaryEntry, page.secondaryEntry, page.tertiaryEntry };
		// Parallel to links by index. A link whose content is null is skipped, but each of the
		// three Link objects must itself be non-null.
		View.OnClickListener[] linkTaps = { new UserInfoLinkClickListener(this, page), new UserInfoLinkClickListener4(this, page), new UserInfoLinkClickListener3(this, page) };
		for (int i = 0; i < links.length; i++) {
			if (links[i].content != null) {
				addEntry(links[i].content, linkTaps[i]);
			}
		}
		for (int i = 0; i < TAB_TYPES.length; i++) {
			// Each tab's listener carries that tab's page type from TAB_TYPES.
			tabViews[i].setOnClickListener(new UserInfoTabClickListener(this, TAB_TYPES[i]));
		}
		dynamicButton.setOnClickListener(new RefreshClickListener3(this));
		optionButton.setOnClickListener(new OpenOptionListListener(this));
		scrollView.setOnTouchListener(new UserInfoTouchListener(this));
		// Installed before refresh, so a result arriving after bind finds the listener in place.
		activity.setOnActivityResultListener(new UserInfoActivityResultListener(this));
		// Called last, so all views and listeners exist before the order counts start loading.
		refresh(this);
	}

	/** Shows the card's title. */
	public final void showCard(Object card, Object title) {
		// title must be a String or null, otherwise the cast throws ClassCastException.
		cardView.setText((String) title);
		cardView.setVisibility(VISIBLE);
	}

	/** Reloads the order counts (worker thread; the badges are set on the UI thread). */
	public static void refresh(WeShopUserInfoView view) {
		// Hides the pull-down spinner and shows the small spinner in the order row while the
		// counts load.
		view.refreshIndicator.setVisibility(GONE);
		view.loadingView.setVisibility(VISIBLE);
		new Thread(new OrderCountLoader(view)).start();
	}

	/** Shows a server message in a dialog; may be called from a worker thread. */
	public static void showError(final WeShopUserInfoView view, final BaseActivity activity, final Object message) {
		// Posted to the handler, so the spinner change and the dialog run on the thread that built
		// the view. message must be a String.
		view.handler.post(new Runnable() {
			@Override
			public void run() {
				view.loadingView.setVisibility(GONE);
				new AlertDialog.Builder(activity)
					.setIcon(R.drawable.icon32x32)
					.setTitle(R.string.prompt)
					.setMessage((String) message)
					.setNeutralButton(R.string.close, new DismissDialogListener8(view))
					.show();
			}
		});
	}

	/** Stores the user and shows name and avatar. */
	public static UserInfo setUserInfo(WeShopUserInfoView view, UserInfo user) {
		view.userData = user;
		// nickName is shown as is.
		view.nameView.setText(user.nickName);
		// An empty URL skips the avatar load. avatarUrl must not be null, or equals throws.
		if (!user.avatarUrl.equals("")) {
			new UserInfoAvatarLoader(view).run();
		}
		return user;
	}

	/** Marks the entry of this page type and remembers it as the pending action. */
	public static void selectTab(WeShopUserInfoView view, int type) {
		for (int i = 0; i < TAB_TYPES.length; i++) {
			// Example: type 250 colors only the cart tab as current. A type not in TAB_TYPES
			// leaves every tab in the other color but is still stored.
			view.tabViews[i].setTextColor(view.getResources().getColor(TAB_TYPES[i] == type ? R.color.submenuCurrentColor : R.color.submenuOtherColor));
		}
		view.pendingAction = type;
	}

	/** Moves the pull-down header by offset pixels. */
	public static void applyOffset(WeShopUserInfoView view, int offset) {
		// The header's params are LinearLayout params because it sits in the vertical content
		// layout. setLayoutParams makes the changed margin take effect.
		LayoutParams params = (LayoutParams) view.headerView.getLayoutParams();
		params.topMargin += offset;
		view.headerView.setLayoutParams(params);
	}

	public static int setActionId(WeShopUserInfoView view, int action) {
		// Sets the pending action without recoloring the tabs, unlike selectTab.
		return view.pendingAction = action;
	}

	public static int getPendingAction(WeShopUserInfoView view) {
		return view.pendingAction;
	}

	public static BaseActivity getActivity(WeShopUserInfoView view) {
		return view.activity;
	}

	public static String getHideAccount(WeShopUserInfoView view) {
		return view.hideAccount;
	}

	public static UserInfo getUserData(WeShopUserInfoView view) {
		return view.userData;
	}

	public static MyScrollViewTo getScrollState(WeShopUserInfoView view) {
		// Returns the same scroll view as getRootView, typed as MyScrollViewTo for its scroll
		// state.
		return view.scrollView;
	}

	public static View getRootView(WeShopUserInfoView view) {
		return view.scrollView;
	}

	public static View getHeaderView(WeShopUserInfoView view) {
		return view.headerView;
	}

	public static View getRefreshIndicator(WeShopUserInfoView view) {
		return view.refreshIndicator;
	}

	public static View getLoadingView(WeShopUserInfoView view) {
		return view.loadingView;
	}

	public static View getCardView(WeShopUserInfoView view) {
		return view.cardView;
	}

	public static ImageView getAvatarView(WeShopUserInfoView view) {
		return view.avatarView;
	}

	public static TextView getPayBadge(WeShopUserInfoView view) {
		return view.payBadge;
	}

	public static TextView getShipBadge(WeShopUserInfoView view) {
		return view.shipBadge;
	}

	public static TextView getReceiveBadge(WeShopUserInfoView view) {
		return view.receiveBadge;
	}

	public static TextView getCommentBadge(WeShopUserInfoView view) {
		return view.commentBadge;
	}

	public static TextView getRefundBadge(WeShopUserInfoView view) {
		return view.refundBadge;
	}
}
