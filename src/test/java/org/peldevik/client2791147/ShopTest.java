/*
 * Drives the shop flows end to end under Robolectric against the fresh backend and logged-in user
 * that ShopTestBase sets up before each test. Each test opens pages through AppHost or Navigator,
 * taps views, and checks two things: the text on screen, and the backend's own state as read back
 * through api(). The helpers build on each other: openItem feeds expandPanel and buyNow, buyNow
 * feeds submittedOrder, and checkOutOneItem goes through the cart. Work is asynchronous, so every
 * check that follows a tap waits first, with AppHost.waitFor or waitForToast.
 */
package org.peldevik.client2791147;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.peldevik.client2791147.AppHost.byText;
import static org.peldevik.client2791147.AppHost.clickDialogButton;
import static org.peldevik.client2791147.AppHost.dialogMessage;
import static org.peldevik.client2791147.AppHost.find;
import static org.peldevik.client2791147.AppHost.launch;
import static org.peldevik.client2791147.AppHost.next;
import static org.peldevik.client2791147.AppHost.openFromBottomBar;
import static org.peldevik.client2791147.AppHost.screen;
import static org.peldevik.client2791147.AppHost.tap;
import static org.peldevik.client2791147.AppHost.touchTap;
import static org.peldevik.client2791147.AppHost.waitForToast;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

import org.peldevik.client2791147.view.WeShopDetailPageView;
import org.peldevik.client2791147.view.WeShopLoginView;

import unnamed.ActionItem;
import unnamed.Navigator;

/** Shop jobs C1-C10: item page, cart, likes, follows, checkout, payment, order done. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends ShopTestBase {

	/** Opens the item of the home's "新品推荐" group that the seed serves as type 202. */
	private BaseActivity openItem() {
		main home = launch();
		// The item is picked by position: group 0, index 1 of the home config. The type check
		// fails right here if the seeded config changes, rather than letting the test go on with
		// some other page.
		ActionItem item = main.getConfig(home).groups.get(0).items.get(1);
		assertEquals(202, item.type);
		// Navigator only records the started intent; next() builds the activity from that intent.
		Navigator.navigate(home, item, null);
		return (BaseActivity) next(home);
	}

	/** The first tap on "add to cart" or "buy now" slides the SKU panel open; the next one acts. */
	private static void expandPanel(BaseActivity page, int button) {
		// The first click on the button only opens the SKU panel; it does not add or order
		// anything.
		page.findViewById(button).performClick();
		WeShopDetailPageView view = find(page.getWindow().getDecorView(), WeShopDetailPageView.class);
		// The panel counts as open once the view's getFollowFlag reads false. A second click on
		// the same button does its real job only after this point.
		AppHost.waitFor(() -> !WeShopDetailPageView.getFollowFlag(view));
	}

	@Test
	public void c1_itemPageShowsPriceSkusAndStock() {
		BaseActivity page = openItem();
		String shown = screen(page);
		// The screen shows the first SKU's price and a second price, both with the shop name,
		// before any SKU is chosen.
		assertTrue(shown, shown.contains("¥58.00") && shown.contains("¥68.00") && shown.contains("茶香小铺"));
		assertTrue(shown, shown.contains("运费12.00元，满199.00元包邮") && shown.contains("规格:250克\\500克"));
		// The first tap on "buy now" opens the SKU panel: the first SKU with its stock.
		expandPanel(page, R.id.btnBuyNow);
		assertTrue(screen(page).contains("库存5件"));
		// Tapping the SKU label switches both stock and price. For "500克" they change from "库存5件"
		// to "库存2件" and "¥98.00".
		tap(page, "500克");
		assertTrue(screen(page), screen(page).contains("库存2件") && screen(page).contains("¥98.00"));
		// The shop's other item is a tile with its price; a tap opens its page.
		assertEquals("¥35.00", ((TextView) page.findViewById(R.id.recommend1).findViewById(R.id.recommendPrice)).getText().toString());
		page.findViewById(R.id.recommend1).performClick();
		// The tile's click starts a page asynchronously, so the test waits until Robolectric has
		// recorded the intent.
		AppHost.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		Intent next = shadowOf(page).getNextStartedActivity();
		// The tile carries the shop's other item, 1002, as an ActionItem extra.
		assertEquals("1002", ((ActionItem) next.getSerializableExtra("ActionItem")).sourceId);
	}

	@Test
	public void c2_addToCartPutsLineOnStandInAndBadgeCountsIt() throws Exception {
		BaseActivity page = openItem();
		// The badge reference is taken before the add so its text can be checked after the toast.
		TextView badge = page.findViewById(R.id.cartcount);
		expandPanel(page, R.id.btnCartadd);
		tap(page, "500克");
		// With the panel open and "500克" selected, this second click adds one unit of that SKU.
		page.findViewById(R.id.btnCartadd).performClick();
		waitForToast(page.getString(R.string.addsuccess));
		assertEquals("1", badge.getText().toString());
		// The cart is read from the backend itself, not from the screen: group 0 is the shop and
		// item 0 is the only line.
		JsonObject line = api("/weshop/order/WsShopCartList.aspx?x=").getAsJsonArray("Groups").get(0).getAsJsonObject()
				.getAsJsonArray("Items").get(0).getAsJsonObject();
		assertEquals(1001, line.get("ItemId").getAsInt());
		assertEquals("规格:500克", line.get("Sku").getAsString());
		assertEquals(1, line.get("Quantity").getAsInt());
	}

	@Test
	public void c3_likeTogglesOnStandIn() throws Exception {
		BaseActivity page = openItem();
		page.findViewById(R.id.likeLayout).performClick();
		// favlayout only shows while the like count is above zero, so its appearance marks the
		// first like as done.
		AppHost.waitFor(() -> page.findViewById(R.id.favlayout).isShown());
		assertEquals("共有1人喜欢", ((TextView) page.findViewById(R.id.favnumtxt)).getText().toString());
		JsonObject item = api("/weshop/item/WsItemDetails.aspx?itemId=1001").getAsJsonObject("Item");
		assertTrue(item.get("Liked").getAsBoolean());
		assertEquals(1, item.get("LikeCount").getAsInt());
		// A second tap un-likes, the layout hides again and the server count drops back from 1 to
		// 0.
		page.findViewById(R.id.likeLayout).performClick();
		AppHost.waitFor(() -> !page.findViewById(R.id.favlayout).isShown());
		assertEquals(0, api("/weshop/item/WsItemDetails.aspx?itemId=1001").getAsJsonObject("Item").get("LikeCount").getAsInt());
	}

	@Test
	public void c4_followShopTogglesOnStandIn() throws Exception {
		// The follow button is there after a phone login (zhangsan's) on a site with WeChat enabled.
		main home = launch();
		ActionItem item = new ActionItem();
		// Type 200001 makes Navigator open the login page.
		item.type = 200001;
		Navigator.navigate(home, item, null);
		BaseActivity login = (BaseActivity) next(home);
		WeShopLoginView form = find(login.mainView, WeShopLoginView.class);
		// A code is requested first so the backend holds one for this phone; backend.phoneCode
		// then reads it back for the form.
		AppHost.api("/weshop/login/WsUserLoginSendPhoneCode.aspx?phone=13800000001");
		WeShopLoginView.getPhoneEdit(form).setText("13800000001");
		WeShopLoginView.getCodeEdit(form).setText(backend.phoneCode("13800000001"));
		tap(login, login.getString(R.string.login));
		// The login page finishes only after a successful login. Pages opened after that run as
		// this phone user.
		AppHost.waitFor(login::isFinishing);
		BaseActivity page = openItem();
		TextView follow = page.findViewById(R.id.btnFollow);
		// Before following, the button shows shopaddfollow; each successful tap flips it to the
		// other string.
		assertEquals(page.getString(R.string.shopaddfollow), follow.getText().toString());
		page.findViewById(R.id.follow_layout).performClick();
		waitForToast(page.getString(R.string.following_ok));
		assertEquals(page.getString(R.string.shopremovefollow), follow.getText().toString());
		// The server's Shop.Followed flag confirms the follow, independently of the button text.
		assertTrue(api("/weshop/item/WsItemDetails.aspx?itemId=1001").getAsJsonObject("Shop").get("Followed").getAsBoolean());
		page.findViewById(R.id.follow_layout).performClick();
		waitForToast(page.getString(R.string.unfollowing_ok));
		assertEquals(page.getString(R.string.shopaddfollow), follow.getText().toString());
		assertTrue(!api("/weshop/item/WsItemDetails.aspx?itemId=1001").getAsJsonObject("Shop").get("Followed").getAsBoolean());
	}

	/** Item page, "buy now" twice (panel, then order) with the first SKU: the confirm page. */
	private BaseActivity buyNow() {
		BaseActivity page = openItem();
		expandPanel(page, R.id.btnBuyNow);
		// With the panel already open, this second click orders the first SKU and starts the
		// confirm page.
		page.findViewById(R.id.btnBuyNow).performClick();
		return (BaseActivity) next(page);
	}

	@Test
	public void c5_buyNowConfirmsAndSubmitsOrder() throws Exception {
		BaseActivity confirm = buyNow();
		String shown = screen(confirm);
		assertTrue(shown, shown.contains("张三") && shown.contains("天河路1号") && shown.contains("¥58.00"));
		// Two of them: the stand-in prices the goods and the freight to the receiver's city.
		tap(confirm, "1");
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// The quantity dialog opened by tapping "1" goes to 2 with "+" and is applied with ensure.
		tap(dialog, "+");
		dialog.findViewById(R.id.ensure).performClick();
		// Worked total: 2 × 58.00 of goods plus 6.00 freight to the receiver's city comes to
		// 122.00.
		AppHost.waitFor(() -> screen(confirm).contains("¥122.00"));
		tap(confirm, "提交订单");
		Activity pay = next(confirm);
		// Buy now passes a single long TID; 0 is only the default if the extra is absent.
		long tid = pay.getIntent().getLongExtra("TID", 0);
		JsonObject order = api("/weshop/order/WsOrderDetail.aspx?OID=" + tid);
		assertEquals("122.00", order.getAsJsonObject("RealPay").get("Amount").getAsString());
		assertEquals("待付款", order.get("StatusName").getAsString());
		// Stock is taken when the order is submitted: the first SKU's storage of 5 minus the 2
		// ordered leaves 3.
		assertEquals(3, api("/weshop/item/WsItemDetails.aspx?itemId=1001").getAsJsonObject("Item").getAsJsonArray("Skus")
				.get(0).getAsJsonObject().get("Storage").getAsInt());
	}

	/**
	 * Only the first group's lines are read; index chooses the line within it.
	 */
	private JsonObject cartLine(int index) throws Exception {
		return api("/weshop/order/WsShopCartList.aspx?x=").getAsJsonArray("Groups").get(0).getAsJsonObject()
				.getAsJsonArray("Items").get(index).getAsJsonObject();
	}

	@Test
	public void c6_cartPageEditsQuantityAndDeletesLine() throws Exception {
		// Lines are added through the API before the cart page opens, so its first load shows
		// both. SkuId=-1 is used for items without a chosen SKU.
		api("/weshop/order/WsShopCartAdd.aspx?ItemID=1002&SkuId=-1&Num=1");
		api("/weshop/order/WsShopCartAdd.aspx?ItemID=1003&SkuId=-1&Num=1");
		BaseActivity cart = openFromBottomBar(launch(), "购物车");
		String shown = screen(cart);
		assertTrue(shown, shown.contains("茶香小铺") && shown.contains("白瓷盖碗") && shown.contains("西湖龙井"));
		android.widget.ListView list = cart.findViewById(R.id.lvGoods);
		// List child 1 is the row of cartLine(0), as the quantity check below shows; tapping its
		// number opens the quantity dialog.
		touchTap(list.getChildAt(1).findViewById(R.id.num_tv));
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		tap(dialog, "+");
		dialog.findViewById(R.id.ensure).performClick();
		AppHost.waitFor(() -> {
			try {
				// BooleanSupplier cannot throw checked exceptions, so an API failure is rethrown
				// as an AssertionError.
				return cartLine(0).get("Quantity").getAsInt() == 2;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		AppHost.waitFor(() -> screen(cart).contains("2"));
		// Child 2 is the "西湖龙井" line; its delete asks for confirmation, which the positive button
		// gives.
		list.getChildAt(2).findViewById(R.id.delete).performClick();
		clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE);
		AppHost.waitFor(() -> !screen(cart).contains("西湖龙井"));
		// One of the two added lines is left after the delete.
		assertEquals(1, api("/weshop/order/WsShopCartListSimple.aspx?x=").get("Count").getAsInt());
	}

	/** Puts item 1002 in the cart, checks all of it and takes it to the order confirmation. */
	private BaseActivity checkOutOneItem() throws Exception {
		// The cart holds only this line, so check-all selects exactly one item.
		api("/weshop/order/WsShopCartAdd.aspx?ItemID=1002&SkuId=-1&Num=1");
		BaseActivity cart = openFromBottomBar(launch(), "购物车");
		// The check-all box in front of "全选".
		((ViewGroup) cart.findViewById(R.id.headerLayout)).getChildAt(0).performClick();
		// ensure on the cart page moves the checked lines on to the order confirmation.
		cart.findViewById(R.id.ensure).performClick();
		return (BaseActivity) next(cart);
	}

	@Test
	public void c7_cartCheckoutShowsFreightByCityAndSubmitsOrderFromCart() throws Exception {
		BaseActivity confirm = checkOutOneItem();
		// Guangzhou, the default receiver's city: 6.00 freight on 35.00 of goods.
		String shown = screen(confirm);
		// Worked total: 35.00 of goods plus 6.00 freight comes to 41.00.
		assertTrue(shown, shown.contains("广东省 广州市 天河区 天河路1号") && shown.contains("¥6.00") && shown.contains("¥41.00"));
		// The Beijing address picked from the user's address list: the shop's default 12.00, and the order goes there.
		tap(confirm, "广东省 广州市 天河区 天河路1号");
		BaseActivity list = (BaseActivity) next(confirm);
		View row = byText(list.getWindow().getDecorView(), "北京市 北京市 朝阳区 建国路88号");
		// The matched view is the address text. Parents are walked up until one holds the row's
		// tvUse button.
		while (row.findViewById(R.id.tvUse) == null) {
			row = (View) row.getParent();
		}
		row.findViewById(R.id.tvUse).performClick();
		// Robolectric does not pass results between activities on its own, so the address page's
		// result code and intent are handed to the confirm page here.
		shadowOf(confirm).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		// With the Beijing address the freight is 12.00, so the total is 35.00 + 12.00 = 47.00.
		AppHost.waitFor(() -> screen(confirm).contains("¥12.00") && screen(confirm).contains("¥47.00"));
		tap(confirm, "提交订单");
		Activity pay = next(confirm);
		// Cart checkout passes the order ids as a TIDs string, whereas buy now passes a long TID.
		String tids = pay.getIntent().getStringExtra("TIDs");
		JsonObject order = api("/weshop/order/WsOrderDetail.aspx?OID=" + tids);
		assertEquals("待付款", order.get("StatusName").getAsString());
		assertEquals("建国路88号", order.getAsJsonObject("ReceiverInfo").get("Address").getAsString());
		assertEquals("47.00", order.getAsJsonObject("RealPay").get("Amount").getAsString());
		// Submitting from the cart removes the ordered line from it.
		assertEquals(0, api("/weshop/order/WsShopCartListSimple.aspx?x=").get("Count").getAsInt());
	}

	@Test
	public void c7_cartOrderCarriesAChineseMessageToTheSeller() throws Exception {
		BaseActivity confirm = checkOutOneItem();
		// The message is typed into the EditText that find returns on the confirm page.
		find(confirm.getWindow().getDecorView(), android.widget.EditText.class).setText("发顺丰，谢谢");
		tap(confirm, "提交订单");
		String tids = next(confirm).getIntent().getStringExtra("TIDs");
		assertEquals("待付款", api("/weshop/order/WsOrderDetail.aspx?OID=" + tids).get("StatusName").getAsString());
		// The message of the shop's owner.
		String owner = api("/weshop/item/WsItemDetails.aspx?itemId=1002").getAsJsonObject("Shop").get("UserId").getAsString();
		// The message travels in a field named sellerComment_ followed by the shop owner's user
		// id, so the owner id is looked up first.
		assertTrue(backend.requests().stream().anyMatch(r -> r.contains("WsOrderCartSubmit") && r.contains("sellerComment_" + owner + "=发顺丰，谢谢")));
	}

	/** Buy now of one item, submitted: the pay page of the new order. */
	private Activity submittedOrder() {
		BaseActivity confirm = buyNow();
		tap(confirm, "提交订单");
		return next(confirm);
	}

	@Test
	public void c8_payReachesBillingStandInAndShowsFailureWhenUnpaid() throws Exception {
		Activity pay = submittedOrder();
		long tid = pay.getIntent().getLongExtra("TID", 0);
		tap(pay, "支付宝");
		// The Alipay attempt ends in the alpay_error_4000 dialog, and the order stays "待付款".
		AppHost.waitFor(() -> dialogMessage().equals(pay.getString(R.string.alpay_error_4000)));
		assertEquals("待付款", api("/weshop/order/WsOrderDetail.aspx?OID=" + tid).get("StatusName").getAsString());
		// UnionPay: its plugin is not installed, so the app offers to install it.
		tap(pay, "银联支付");
		AppHost.waitFor(() -> dialogMessage().equals(pay.getString(R.string.msg_install_unionpay)));
		// reduce keeps the last WsOrderPay request, the one sent for UnionPay, which must carry
		// this TID and PayType=2.
		String request = backend.requests().stream().filter(r -> r.contains("WsOrderPay")).reduce((a, b) -> b).get();
		assertTrue(request, request.contains("TID=" + tid) && request.contains("PayType=2"));
	}

	@Test
	public void c9_payListBillReachesBillingStandInAndShowsFailure() throws Exception {
		main home = launch();
		// The home's pending bill: the seeded unpaid order 20021.
		AppHost.tapGroup(home, "待付账单");
		Activity list = next(home);
		tap(list, "支付宝");
		AppHost.waitFor(() -> dialogMessage().equals(list.getString(R.string.alpay_error_4000)));
		// findFirst takes the first PayGet request, the one sent for Alipay, which carries
		// PayType=1 for bill 20021.
		String request = backend.requests().stream().filter(r -> r.contains("PayGet")).findFirst().get();
		assertTrue(request, request.contains("SourceID=20021") && request.contains("PayType=1"));
		assertEquals("待付款", api("/weshop/order/WsOrderDetail.aspx?OID=20021").get("StatusName").getAsString());
		// With the UnionPay plugin installed (the test's own call), its "paid" answer closes the
		// list with the bill's UIControl once the user has seen it.
		android.content.pm.PackageInfo plugin = new android.content.pm.PackageInfo();
		plugin.packageName = "com.unionpay.uppay";
		// Once the package is known to the package manager, the UnionPay tap starts the plugin for
		// a result instead of offering to install it.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(plugin);
		tap(list, "银联支付");
		AppHost.waitFor(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
		Intent toPlugin = shadowOf(list).getNextStartedActivityForResult().intent;
		// The plugin's answer is fed back by hand, with pay_result "success".
		shadowOf(list).receiveResult(toPlugin, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
		assertEquals("支付成功", dialogMessage());
		clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE);
		assertTrue(list.isFinishing());
		// After the success dialog is confirmed, the list finishes with result code 2.
		assertEquals(2, shadowOf(list).getResultCode());
	}

	@Test
	public void c9_aRefusedBillClosesThePayingDialog() throws Exception {
		// The bill is zhangsan's, so the server refuses it to lisi.
		loginAs("lisi", "654321");
		main home = launch();
		AppHost.tapGroup(home, "待付账单");
		Activity list = next(home);
		tap(list, "银联支付");
		android.app.Dialog paying = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// A ProgressDialog appears while the pay request runs. The refusal must close it; the wait
		// below fails by timeout if it stays open.
		assertTrue(paying instanceof android.app.ProgressDialog);
		AppHost.waitFor(() -> !paying.isShowing());
	}

	@Test
	public void c10_payLaterShowsOrderDonePageWithTheNewOrder() {
		Activity pay = submittedOrder();
		long tid = pay.getIntent().getLongExtra("TID", 0);
		tap(pay, "稍后付款");
		// The positive button confirms paying later and opens the order-done page.
		clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE);
		BaseActivity done = (BaseActivity) next(pay);
		String shown = screen(done);
		assertTrue(shown, shown.contains("订单已提交，请尽快付款") && shown.contains("联系卖家"));
		tap(done, "我的订单");
		BaseActivity orders = (BaseActivity) next(done);
		// The new order's total is 58.00 of goods plus 6.00 freight, which gives 64.00.
		AppHost.waitFor(() -> screen(orders).contains("¥64.00"));
		assertTrue(screen(orders).contains("祁门红茶"));
		// "我的订单" asks for the orders with FilterType=0.
		assertTrue(backend.requests().stream().anyMatch(r -> r.contains("WsMyOrders") && r.contains("FilterType=0")));
		assertTrue(tid > 0);
		// A full swipe to the right closes the page with the same result as the back key.
		int panelWidth = done.findViewById(R.id.leftLayout).getLayoutParams().width;
		done.mainView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 200, 0));
		for (int step = 1; step <= 10; step++) {
			// Ten moves go from x=5 to 5+(w+40)·step/10. With w=300, step 1 lands at 39 and step
			// 10 at 345, the same point as the ACTION_UP.
			done.mainView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, step * 20, android.view.MotionEvent.ACTION_MOVE, 5 + (panelWidth + 40) * step / 10, 200, 0));
		}
		done.mainView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 220, android.view.MotionEvent.ACTION_UP, 45 + panelWidth, 200, 0));
		assertTrue(done.isFinishing());
		// Result code 1 is what the check treats as the back key's result.
		assertEquals(1, shadowOf(done).getResultCode());
	}

	@Test
	public void addingMoreThanStockToCartShowsServersRefusal() throws Exception {
		BaseActivity page = openItem();
		expandPanel(page, R.id.btnCartadd);
		tap(page, "500克");
		// "+" raises the quantity to 2, which is all of the 2 in stock for "500克".
		tap(page, "+");
		page.findViewById(R.id.btnCartadd).performClick();
		waitForToast(page.getString(R.string.addsuccess));
		// Both of the two in stock are in the cart now: one more is refused.
		tap(page, "-");
		page.findViewById(R.id.btnCartadd).performClick();
		waitForToast("库存不足");
		// The refused add leaves the cart line at its earlier 2.
		assertEquals(2, cartLine(0).get("Quantity").getAsInt());
	}

	@Test
	public void submitWithoutAddressAsksForOneAndSendsNothing() throws Exception {
		loginAs("lisi", "654321");
		BaseActivity confirm = buyNow();
		// This user has no receiver address, so the confirm page asks for one.
		assertTrue(screen(confirm).contains("请填写收货地址"));
		tap(confirm, "提交订单");
		assertEquals("请填写收货地址！", ShadowToast.getTextOfLatestToast());
		// The client stops the submit itself: no WsOrderSubmit request reaches the backend.
		assertTrue(backend.requests().stream().noneMatch(r -> r.contains("WsOrderSubmit")));
	}

	@Test
	public void orderIdentityTakesOneOrderOnly() throws Exception {
		BaseActivity confirm = buyNow();
		tap(confirm, "提交订单");
		next(confirm);
		// The second tap comes from the same confirm page after the pay page has already opened.
		tap(confirm, "提交订单");
		waitForToast("订单已提交，请勿重复提交");
		// The seeded unpaid order and this one.
		assertEquals(2, api("/weshop/order/WsMyOrders.aspx?FilterType=3").getAsJsonArray("Orders").size());
	}
}
