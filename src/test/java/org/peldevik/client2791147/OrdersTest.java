/*
 * Drives the shop's order, review, dispute, shop-home and personal-centre pages under Robolectric,
 * checking both the screens and the server state behind them. It relies on backend, userName, api
 * and loginAs inherited from ShopTestBase; api reads a JSON object from a server path, so a test
 * can check an order's StatusName or a follow flag after the UI acts. Helpers build on each other:
 * account opens the "我的" page and waits for its order counts and user name, orderList taps a
 * status entry there and waits for the list adapter, and reviewPage confirms a receipt to reach
 * the review page. Dialogs are answered through AppHost's dialog helpers, and every asynchronous
 * result is awaited with AppHost.waitFor.
 */
package org.peldevik.client2791147;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.peldevik.client2791147.AppHost.clickDialogButton;
import static org.peldevik.client2791147.AppHost.dialogMessage;
import static org.peldevik.client2791147.AppHost.find;
import static org.peldevik.client2791147.AppHost.launch;
import static org.peldevik.client2791147.AppHost.next;
import static org.peldevik.client2791147.AppHost.openFromBottomBar;
import static org.peldevik.client2791147.AppHost.screen;
import static org.peldevik.client2791147.AppHost.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import org.peldevik.client2791147.view.WeShopDetailPageView;
import org.peldevik.client2791147.view.WeShopPersonalCenterView;

import unnamed.ActionItem;
import unnamed.Navigator;

/** Order jobs C11-C19: my orders, order actions, detail, logistics, reviews, disputes, shop home, people. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends ShopTestBase {

	/** The account page (type 260) behind the home's "我的" cell, with its order counts loaded. */
	private BaseActivity account() {
		// Launches a new home for each call, so every account page is separate.
		BaseActivity page = openFromBottomBar(launch(), "我的");
		// Waits for the order-count request and then for the user name, so counts and user are
		// both loaded before the page is used.
		AppHost.waitFor(() -> backend.requests().stream().anyMatch(r -> r.contains("wsordernumber")));
		AppHost.waitFor(() -> screen(page).contains(userName));
		return page;
	}

	/** The order list behind an order-status entry of the account page. */
	private BaseActivity orderList(String status) {
		BaseActivity account = account();
		tap(account, status);
		// next without a class returns an Activity, which is cast to BaseActivity.
		BaseActivity list = (BaseActivity) next(account);
		// The list is searched from the decor view, and the adapter is set only once the first
		// page has loaded.
		AppHost.waitFor(() -> ((android.widget.ListView) find(list.getWindow().getDecorView(), android.widget.ListView.class)).getAdapter() != null);
		return list;
	}

	private String status(long orderId) throws Exception {
		// Reads an order's status name as the server stores it, independent of any screen.
		return api("/weshop/order/WsOrderDetail.aspx?OID=" + orderId).get("StatusName").getAsString();
	}

	@Test
	public void c11_myOrdersByStatusAndLoadMore() throws Exception {
		BaseActivity unpaid = orderList("待付款");
		String shown = screen(unpaid);
		// The unpaid list shows the one unpaid order with its total and status.
		assertTrue(shown, shown.contains("白瓷盖碗") && shown.contains("¥76.00") && shown.contains("待付款"));
		assertTrue(shown, !shown.contains("西湖龙井"));
		// All 23 orders: 20 on the first page, the rest when the list is scrolled to its end.
		BaseActivity account = account();
		tap(account, "我的订单");
		BaseActivity all = (BaseActivity) next(account);
		android.widget.ListView list = find(all.getWindow().getDecorView(), android.widget.ListView.class);
		// The first page fills 20 rows plus a footer row, giving 21.
		AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21);
		dragToEnd(list);
		// After the second page all 23 orders plus the footer give 24.
		AppHost.waitFor(() -> list.getAdapter().getCount() == 24);
		assertTrue(backend.requests().stream().anyMatch(r -> r.contains("WsMyOrders") && r.contains("CurrentPage=2")));
	}

	/** The finger drags the list up until its end shows. */
	private static void dragToEnd(android.widget.ListView list) {
		long now = android.os.SystemClock.uptimeMillis();
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 100, 300, 0));
		// Moves up 40 pixels per step, up to 200 steps, stopping once the last position shows.
		for (int i = 1; i <= 200 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + i * 10, android.view.MotionEvent.ACTION_MOVE, 100, 300 - i * 40, 0));
		}
		// The up far above the list makes a fast upward fling at the end of the drag.
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 3000, android.view.MotionEvent.ACTION_UP, 100, -8000, 0));
	}

	@Test
	public void c11_loadMoreOfAStatusListKeepsItsStatus() throws Exception {
		// zhaoliu has 21 unpaid orders and, older, 2 paid ones.
		loginAs("zhaoliu", "123456");
		BaseActivity unpaid = orderList("待付款");
		android.widget.ListView list = find(unpaid.getWindow().getDecorView(), android.widget.ListView.class);
		AppHost.waitFor(() -> list.getAdapter().getCount() == 21);
		dragToEnd(list);
		AppHost.waitFor(() -> list.getAdapter().getCount() > 21);
		// The 21st unpaid order and the footer; none of the paid ones.
		assertEquals(22, list.getAdapter().getCount());
		// The second page request must keep the status filter, FilterType=3.
		assertTrue(backend.requests().stream().anyMatch(r -> r.contains("WsMyOrders") && r.contains("CurrentPage=2") && r.contains("FilterType=3")));
	}

	@Test
	public void c12_orderActionsChangeStatusOnStandIn() throws Exception {
		BaseActivity unpaid = orderList("待付款");
		// Pay opens the pay page of that order.
		tap(unpaid, "付款");
		Intent pay = next(unpaid).getIntent();
		// The pay page is opened for order 20021.
		assertEquals(20021, pay.getLongExtra("TID", 0));
		// and names its seller, the owner of the shop that sold it
		assertEquals(api("/weshop/item/WsItemDetails.aspx?itemId=1002").getAsJsonObject("Shop").get("UserId").getAsLong(), pay.getLongExtra("toUID", 0));
		tap(unpaid, "关闭订单");
		// Closing asks for confirmation first.
		assertEquals("确定关闭订单?", dialogMessage());
		clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE);
		// The unpaid list then shows the empty hint, warnstring18, because its only order is
		// closed.
		AppHost.waitFor(() -> screen(unpaid).contains(unpaid.getString(R.string.warnstring18)));
		assertEquals("已关闭", status(20021));
		BaseActivity paid = orderList("待发货");
		tap(paid, "提醒发货");
		// Cancel in the confirm dialog sends nothing.
		clickDialogButton(android.content.DialogInterface.BUTTON_NEGATIVE);
		assertTrue(backend.requests().stream().noneMatch(r -> r.contains("WsOrderNotifySendGoods")));
		tap(paid, "提醒发货");
		clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE);
		// The server's answer appears as a dialog message.
		AppHost.waitFor(() -> dialogMessage().equals("已提醒卖家尽快发货"));
		// No unpaid order is left: the list's hint says so.
		BaseActivity unpaidAgain = orderList("待付款");
		assertTrue(screen(unpaidAgain).contains(unpaidAgain.getString(R.string.warnstring18)));
	}

	@Test
	public void c12_closingFromAListReloadsThatList() {
		BaseActivity account = account();
		tap(account, "我的订单");
		BaseActivity all = (BaseActivity) next(account);
		android.widget.ListView list = find(all.getWindow().getDecorView(), android.widget.ListView.class);
		// 20 orders plus the footer.
		AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21);
		// The unpaid order is the third row.
		list.setSelection(2);
		// Scrolls and lays out the list so that the third row, the unpaid one, is on screen for
		// the tap.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		tap(all, "关闭订单");
		clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE);
		AppHost.waitFor(() -> {
			// Selects again on each check, since the reloaded list may start at the top again.
			list.setSelection(2);
			return screen(all).contains("已关闭");
		});
		// The first page of all orders again: the closed one among the others.
		assertEquals(21, list.getAdapter().getCount());
	}

	@Test
	public void c13_orderDetailShowsStandInsOrder() {
		BaseActivity unpaid = orderList("待付款");
		tap(unpaid, "白瓷盖碗");
		BaseActivity detail = (BaseActivity) next(unpaid);
		AppHost.waitFor(() -> screen(detail).contains("张三"));
		String shown = screen(detail);
		assertTrue(shown, shown.contains("待付款") && shown.contains("白瓷盖碗") && shown.contains("20021"));
		// The freight and amount-paid lines use full-width colons.
		assertTrue(shown, shown.contains("运费：¥6.00") && shown.contains("实付款：¥76.00"));
	}

	@Test
	public void c13_detailShowsTheNewStatusAfterReceiptAndReview() {
		BaseActivity shipped = orderList("待收货");
		tap(shipped, "祁门红茶");
		BaseActivity detail = (BaseActivity) next(shipped);
		AppHost.waitFor(() -> screen(detail).contains("待收货"));
		// In the detail page, confirming receipt opens the review page.
		tap(detail, "确认收货");
		BaseActivity review = (BaseActivity) next(detail);
		find(review.getWindow().getDecorView(), android.widget.EditText.class).setText("好茶");
		submit(review);
		AppHost.waitFor(review::isFinishing);
		// Passes the review page's result code back to the detail page as if it had returned,
		// which makes the detail page reload the order.
		shadowOf(detail).receiveResult(review.getIntent(), shadowOf(review).getResultCode(), null);
		AppHost.waitFor(() -> screen(detail).contains("已完成"));
	}

	@Test
	public void c14_logisticsShowStandInsParcelEntries() {
		BaseActivity shipped = orderList("待收货");
		tap(shipped, "查看物流");
		BaseActivity logistics = (BaseActivity) next(shipped);
		AppHost.waitFor(() -> screen(logistics).contains("快件已到达上海徐汇区"));
		String shown = screen(logistics);
		// The newest logistics entry comes first, above the seller's shipping entry.
		assertTrue(shown, shown.contains("卖家已发货") && shown.indexOf("快件已到达") < shown.indexOf("卖家已发货"));
	}

	/** The review page of the shipped order (confirm receipt). */
	private BaseActivity reviewPage() {
		BaseActivity shipped = orderList("待收货");
		tap(shipped, "确认收货");
		// From the list, confirming receipt needs the dialog's positive answer before the review
		// page opens.
		clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE);
		return (BaseActivity) next(shipped);
	}

	/** The page's submit button: the last view showing the item's title (the first is the title bar). */
	private static void submit(BaseActivity review) {
		java.util.List<TextView> found = new java.util.ArrayList<>();
		// The item title appears both in the title bar and on the submit button.
		collect(review.getWindow().getDecorView(), review.actionItem.title, found);
		// The traversal adds matches in view order, so the last match is the button.
		found.get(found.size() - 1).performClick();
	}

	private static void collect(View view, String text, java.util.List<TextView> found) {
		// Matches the whole text exactly, not a part of it.
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			found.add((TextView) view);
		}
		// Visits children depth first in child order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), text, found);
			}
		}
	}

	@Test
	public void c15_reviewWithTextIsStoredAndCompletesOrder() throws Exception {
		BaseActivity review = reviewPage();
		find(review.getWindow().getDecorView(), android.widget.EditText.class).setText("茶很香，包装好");
		submit(review);
		AppHost.waitFor(() -> review.isFinishing());
		assertEquals("已完成", status(20023));
		// The review text is sent in the msg parameter of the finish request.
		assertTrue(backend.requests().stream().anyMatch(r -> r.contains("WsOrderFinish") && r.contains("msg=茶很香，包装好")));
	}

	@Test
	public void c15_reviewWithNeitherTextNorPhotoAsksForText() throws Exception {
		BaseActivity review = reviewPage();
		submit(review);
		// Without text or photo, a toast asks for text.
		assertEquals(review.getString(R.string.shopprompt6), ShadowToast.getTextOfLatestToast());
		// The order keeps its status when nothing is sent.
		assertEquals("待收货", status(20023));
	}

	@Test
	public void c16_disputeIsStoredOnStandIn() throws Exception {
		BaseActivity paid = orderList("待发货");
		tap(paid, "申请退款");
		Activity argue = next(paid);
		find(argue.getWindow().getDecorView(), android.widget.EditText.class).setText("不想要了");
		// The confirm button is found by its resource label.
		tap(argue, argue.getString(R.string.ensure));
		AppHost.waitFor(() -> argue.isFinishing());
		// The refund request moves order 20022 to 退款中.
		assertEquals("退款中", status(20022));
	}

	@Test
	public void c17_shopHomeListsItemsFiltersByCategoryAndSearches() {
		BaseActivity shop = openFromBottomBar(launch(), "店铺");
		AppHost.waitFor(() -> screen(shop).contains("西湖龙井"));
		assertTrue(screen(shop), screen(shop).contains("祁门红茶") && screen(shop).contains("白瓷盖碗"));
		android.widget.EditText search = find(shop.getWindow().getDecorView(), android.widget.EditText.class);
		// The first tap opens the box for typing, the next one puts the cursor in it.
		search.performClick();
		search.requestFocus();
		// Robolectric's activity reports focus only as told.
		shadowOf(shop).setCurrentFocus(search);
		search.setText("龙井");
		// The search key of the keyboard runs the search.
		search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
		AppHost.waitFor(() -> screen(shop).contains("西湖龙井") && !screen(shop).contains("白瓷盖碗"));
		shop.findViewById(R.id.catall).performClick();
		// Advances the main looper by 500 ms so the delayed work of the category switch has run.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
		tap(shop, "茶具");
		AppHost.waitFor(() -> screen(shop).contains("白瓷盖碗") && !screen(shop).contains("西湖龙井"));
		// The category filter reaches the server as the tag parameter.
		assertTrue(backend.requests().stream().anyMatch(r -> r.contains("WsSearchItems") && r.contains("tag=茶具")));
		// Opened but left empty, the box closes again at a touch anywhere on the page.
		search.performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The opened box spans the full width.
		assertEquals(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, search.getLayoutParams().width);
		long now = android.os.SystemClock.uptimeMillis();
		shop.mainView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
		shop.mainView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
		// A touch outside shrinks the empty box back to its content width and leaves it
		// unfocusable.
		assertEquals(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, search.getLayoutParams().width);
		assertTrue(!search.isFocusable());
	}

	@Test
	public void c18_sellersPersonalCentreShowsStandInsDataAndFollows() throws Exception {
		// wangwu does not follow the shop's owner chaxiang.
		loginAs("wangwu", "123456");
		main home = launch();
		// Opens the second item of the first home group directly.
		Navigator.navigate(home, main.getConfig(home).groups.get(0).items.get(1), null);
		BaseActivity item = (BaseActivity) next(home);
		// Tapping the shop name opens its owner's personal centre.
		tap(item, "茶香小铺");
		BaseActivity centre = (BaseActivity) next(item);
		// The shop tab: the owner's goods.
		centre.findViewById(R.id.shop_layout).performClick();
		AppHost.waitFor(() -> screen(centre).contains("白瓷盖碗"));
		assertTrue(screen(centre).contains("chaxiang"));
		TextView fans = WeShopPersonalCenterView.getFansCountView(find(centre.getWindow().getDecorView(), WeShopPersonalCenterView.class));
		// Keeps only the digits of the label: "粉丝 12" gives 12.
		int before = Integer.parseInt(fans.getText().toString().replaceAll("\\D", ""));
		centre.findViewById(R.id.follow_layout).performClick();
		AppHost.waitFor(() -> backend.requests().stream().anyMatch(r -> r.contains("WsFollowAdd")));
		// The label then reads the followers string, a space and one more than before, so 12
		// becomes 13.
		AppHost.waitFor(() -> fans.getText().toString().equals(centre.getString(R.string.followers) + " " + (before + 1)));
		AppHost.waitFor(() -> {
			try {
				return api("/weshop/item/WsItemDetails.aspx?itemId=1001").getAsJsonObject("Shop").get("Followed").getAsBoolean();
			} catch (Exception e) {
				// The lambda can't throw checked exceptions, so a failed call becomes an
				// AssertionError.
				throw new AssertionError(e);
			}
		});
	}

	@Test
	public void c18_theTabsOfAUsersPageShowThatUsersRecords() throws Exception {
		// lisi does not follow wangwu.
		loginAs("lisi", "654321");
		main home = launch();
		Navigator.navigate(home, main.getConfig(home).groups.get(0).items.get(1), null);
		BaseActivity item = (BaseActivity) next(home);
		item.findViewById(R.id.commentTab).performClick();
		android.widget.ListView comments = WeShopDetailPageView.getCommentList(find(item.getWindow().getDecorView(), WeShopDetailPageView.class));
		// The comment tab's list is expected to lay out three rows.
		AppHost.waitFor(() -> comments.getChildCount() == 3);
		// The third newest comment of the item is wangwu's: his avatar opens his page.
		comments.getChildAt(2).findViewById(R.id.avatar).performClick();
		BaseActivity centre = (BaseActivity) next(item);
		// The likes tab shows first.
		AppHost.waitFor(() -> screen(centre).contains("祁门红茶"));
		centre.findViewById(R.id.share_product_layout).performClick();
		AppHost.waitFor(() -> screen(centre).contains("招牌红茶 祁门红茶 250克"));
		centre.findViewById(R.id.comment_layout).performClick();
		// His newest of his three comments.
		AppHost.waitFor(() -> screen(centre).contains("快递包装完好"));
		// He has no shop: following his shop (0) is refused, and the page shows nothing new.
		TextView follow = centre.findViewById(R.id.follow_tv);
		String before = follow.getText().toString();
		centre.findViewById(R.id.follow_layout).performClick();
		// The follow is still sent, naming target 0.
		AppHost.waitFor(() -> backend.requests().stream().anyMatch(r -> r.contains("WsFollowAdd") && r.contains("TargetID=0")));
		// Waits for the response to arrive and be posted, and the idle below handles it before the
		// label is compared.
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
		assertEquals(before, follow.getText().toString());
	}

	@Test
	public void c19_accountPageShowsUserAndOrderCounts() {
		BaseActivity page = account();
		// One order each waiting for payment, shipping and receipt; none to review or refund.
		AppHost.waitFor(() -> screen(page).contains("1\n待付款\n1\n待发货\n1\n待收货\n待评价\n退款"));
		assertTrue(screen(page).contains("zhangsan"));
		// Under the tabs: the groups (the shop's products), the newest orders with "more", the links.
		assertTrue(screen(page), screen(page).contains("祁门红茶\n白瓷盖碗\n西湖龙井\n祁门红茶 待收货\n白瓷盖碗 待发货\n白瓷盖碗 待付款\n"
				+ page.getString(R.string.seemore) + "\n关于我们\n配送说明\n我的购物车"));
		tap(page, "白瓷盖碗 待发货");
		BaseActivity detail = (BaseActivity) next(page);
		AppHost.waitFor(() -> screen(detail).contains("20022"));
		// The more row, the seemore string, opens the shop page.
		tap(page, page.getString(R.string.seemore));
		BaseActivity shop = (BaseActivity) next(page);
		AppHost.waitFor(() -> screen(shop).contains("西湖龙井"));
	}

	@Test
	public void c19_userRowOpensTheHomepageAndTheReturnReloadsTheUser() {
		BaseActivity page = account();
		tap(page, "zhangsan");
		BaseActivity centre = (BaseActivity) next(page);
		AppHost.waitFor(() -> screen(centre).contains("zhangsan"));
		assertTrue(backend.requests().stream().anyMatch(r -> r.contains("WsHomePage") && r.contains("hpUid=")));
		// Counts the user-info loads before leaving the user's page.
		long loads = backend.requests().stream().filter(r -> r.contains("WsUserInfo")).count();
		centre.finish();
		// Even a cancelled result makes the account page load the user again.
		shadowOf(page).receiveResult(centre.getIntent(), Activity.RESULT_CANCELED, null);
		AppHost.waitFor(() -> backend.requests().stream().filter(r -> r.contains("WsUserInfo")).count() > loads);
	}
}
