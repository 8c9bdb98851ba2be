/*
 * Robolectric tests drive the app's account pages against a local test backend reached over HTTP.
 * Before each test the backend goes back to its seed data and the app has nobody logged in.
 * Helpers start the page the app asked for, build pages directly, hand results back to parent
 * pages and search the view tree by text. Each test checks both sides: the app's static login
 * string and its "login" preferences, and the backend's user for that string, its request log or a
 * direct login request.
 */
package org.peldevik.client2791147;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.peldevik.client2791147.AppHost.launch;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import org.peldevik.client2791147.view.WeShopReceiverAddressAddView;
import org.peldevik.client2791147.view.WeShopReceiverAddressMgtView;
import org.peldevik.client2791147.view.WeShopSelectCityView;
import unnamed.ReceiverInfo;
import unnamed.ServerConfig;

/** D1-D12: log in, register, phone login, account changes, log off, addresses. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Replaced before every test. Tests ask it which user a login string belongs to, which phone
	 * code it issued, and which requests it received.
	 */
	private Backend backend;

	@Before
	public void setUp() {
		backend = AppHost.freshStart();
	}

	/** The activity the app started last, made from the app's own intent. */
	private <T extends Activity> T opened(Class<T> type) {
		// The start can come from a reply handled on a background thread, so it is polled. Peeking
		// does not consume the entry; the get below does, so the next call sees the following
		// start.
		AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** A page started with the intent the app builds for it (extras plus isExtends). */
	private static <T extends Activity> T page(Class<T> type, Intent intent) {
		// Every page built this way carries the isExtends extra. With a bare Intent, that is its
		// only extra.
		return Robolectric.buildActivity(type, intent.putExtra("isExtends", true)).setup().get();
	}

	/** Hands a finished page's result back to the page that started it. */
	private void returnTo(Activity parent, Activity child) {
		// The result exists only once the child finishes. Delivering it with the child's own
		// intent runs the parent's result handling, and idling runs anything that handling posts.
		AppHost.waitFor(child::isFinishing);
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		ShadowLooper.idleMainLooper();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void click(DialogInterface dialog, int button) {
		((AlertDialog) dialog).getButton(button).performClick();
		// Idling lets the button's handler, and anything it posts, run before the test goes on.
		ShadowLooper.idleMainLooper();
	}

	private static AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	/** The showing dialog with this message. */
	private static AlertDialog dialogSaying(String text) {
		// Only dialogs still showing can match, so an earlier dismissed dialog with the same
		// message is skipped. The first match in show order wins.
		for (android.app.Dialog d : ShadowAlertDialog.getShownDialogs()) {
			if (d.isShowing() && d instanceof AlertDialog && text.equals(message((AlertDialog) d))) {
				return (AlertDialog) d;
			}
		}
		throw new AssertionError("no dialog: " + text);
	}

	/** Logs in through the app's login page, as account management opens it. */
	private void loginAs(String user, String password) {
		// No result is passed back to any page. The tests rely only on the static login string and
		// the preferences the login page writes before finishing.
		LoginActivity login = page(LoginActivity.class, new Intent());
		type(login, R.id.username, user);
		type(login, R.id.password, password);
		login.findViewById(R.id.login).performClick();
		AppHost.waitFor(login::isFinishing);
	}

	/** Whether the stand-in accepts this password login, asked over HTTP. */
	private static boolean serverAccepts(String user, String password) throws Exception {
		// Name and password go into the query exactly as given. Success is judged by finding a
		// Status of "1" in the raw body, without parsing the JSON.
		String url = RuntimeEnvironment.getApplication().getString(R.string.ServerUrl) + "/passport/UserLogin.aspx?u=" + user + "&p=" + password;
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"Status\":\"1\"");
		}
	}

	private boolean requested(String path) {
		// Comparison ignores case and matches substrings, so a path fragment such as
		// "SendPhoneCode" matches any request that contains it.
		for (String r : backend.requests()) {
			if (r.toLowerCase().contains(path.toLowerCase())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void d1_loginFromStartPromptRefusesWrongPasswordThenLogsIn() {
		main home = launch();
		// The positive button of the start prompt leads to the login page.
		click(dialogSaying(home.getString(R.string.FirstStr)), DialogInterface.BUTTON_POSITIVE);
		LoginActivity login = opened(LoginActivity.class);
		type(login, R.id.username, "zhangsan");
		type(login, R.id.password, "000000");
		login.findViewById(R.id.login).performClick();
		// The refusal arrives from a background reply, so the test waits for the toast rather than
		// checking at once.
		AppHost.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());

		type(login, R.id.password, "123456");
		login.findViewById(R.id.login).performClick();
		AppHost.waitFor(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		// The login string the backend issued becomes the static ServerConfig.loginStr and is also
		// stored in preferences.
		assertEquals("zhangsan", backend.userNameForLoginStr(ServerConfig.loginStr));
		assertEquals(ServerConfig.loginStr, home.getSharedPreferences("login", 0).getString("loginstr", ""));
		assertEquals("zhangsan", home.getSharedPreferences("login", 0).getString("username", ""));
		// Only after the result reaches the home does it report the login with the new string.
		returnTo(home, login);
		AppHost.waitFor(() -> requested("/passport/LoginStat.aspx?LoginStr=" + ServerConfig.loginStr));
	}

	@Test
	public void d2_registerFromStartPromptCreatesUserWhoCanLogIn() throws Exception {
		main home = launch();
		// The neutral button of the start prompt opens registration.
		click(dialogSaying(home.getString(R.string.FirstStr)), DialogInterface.BUTTON_NEUTRAL);
		RegActivity reg = opened(RegActivity.class);
		// a taken name is refused with the server's message, and the form stays
		type(reg, R.id.regname, "zhangsan");
		type(reg, R.id.regpassword, "abc123");
		reg.findViewById(R.id.reg).performClick();
		AppHost.waitFor(() -> "用户名“zhangsan”已被注册".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(reg.isFinishing());
		// The password field still holds "abc123" from the refused try, so the check at the end
		// logs in with that password.
		type(reg, R.id.regname, "zhouqi");
		type(reg, R.id.regphone, "13700000003");
		reg.findViewById(R.id.reg).performClick();
		AppHost.waitFor(reg::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
		assertEquals("zhouqi", backend.userNameForLoginStr(ServerConfig.loginStr));
		assertEquals("zhouqi", reg.getSharedPreferences("login", 0).getString("username", ""));
		assertTrue(serverAccepts("zhouqi", "abc123"));
	}

	@Test
	public void d1_d2_blankNameOrPasswordSendsNothing() {
		LoginActivity login = page(LoginActivity.class, new Intent());
		// A name made only of spaces counts as blank. The registration form has no password at
		// all. Neither case may reach any passport path.
		type(login, R.id.username, "  ");
		type(login, R.id.password, "123456");
		login.findViewById(R.id.login).performClick();
		RegActivity reg = page(RegActivity.class, new Intent());
		type(reg, R.id.regname, "zhaoliu");
		reg.findViewById(R.id.reg).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(requested("/passport/"));
		assertFalse(login.isFinishing() || reg.isFinishing());
	}

	@Test
	public void d3_autoRegisterFromUserInfoShowsTheGeneratedAccount() throws Exception {
		launch();
		UserInfoActivity info = page(UserInfoActivity.class, new Intent());
		info.findViewById(R.id.userlogout).performClick();
		ShadowLooper.idleMainLooper();
		// On the prompt shown by the user info page, the negative button registers an account
		// automatically.
		click(dialogSaying(info.getString(R.string.FirstStr)), DialogInterface.BUTTON_NEGATIVE);
		// freshStart left the string empty, so a non-empty value means the registration reply has
		// been handled.
		AppHost.waitFor(() -> !ServerConfig.loginStr.equals(""));
		String user = backend.userNameForLoginStr(ServerConfig.loginStr);
		String password = info.getSharedPreferences("login", 0).getString("password", "");
		assertEquals(user, info.getSharedPreferences("login", 0).getString("username", ""));
		// The dialog must show the generated name and password exactly as stored in preferences.
		assertTrue(message(latestDialog()), message(latestDialog()).contains("用户名：" + user + "\n密码：" + password + "\n"));
		assertTrue(serverAccepts(user, password));
	}

	/** The "我的" login page, opened by the home's 手机登录 entry (type 200001). */
	private BaseActivity phoneLoginPage(main home) {
		// The entry is found among the home grid's items by its title.
		AppHost.tapGroup(home, "手机登录");
		return opened(BaseActivity.class);
	}

	@Test
	public void d4_phoneAndCodeLogInAsThePhonesUser() {
		main home = launch();
		// a new user, registered automatically at the start
		click(dialogSaying(home.getString(R.string.FirstStr)), DialogInterface.BUTTON_NEGATIVE);
		// After that registration the app starts the home again, and this consumes that start.
		opened(main.class);
		BaseActivity page = phoneLoginPage(home);
		view(page, "手机号码").setText("13800000001");
		TextView send = view(page, "获取验证码");
		send.performClick();
		// The wait covers both the backend storing a code and the button switching to its
		// countdown text.
		AppHost.waitFor(() -> backend.phoneCode("13800000001") != null && send.getText().toString().endsWith("秒后重新获取"));
		assertFalse(send.isEnabled());
		view(page, "验证码").setText(backend.phoneCode("13800000001"));
		view(page, page.getString(R.string.login)).performClick();
		AppHost.waitFor(page::isFinishing);
		assertEquals("登录成功，欢迎zhangsan", ShadowToast.getTextOfLatestToast());
		// The login string now belongs to the phone's user, zhangsan, not to the user registered
		// at the start.
		assertEquals("zhangsan", backend.userNameForLoginStr(ServerConfig.loginStr));
		// while the button still counts down, the item page opens with the shop's follow button
		unnamed.Navigator.navigate(home, main.getConfig(home).groups.get(0).items.get(1), null);
		BaseActivity item = opened(BaseActivity.class);
		AppHost.waitFor(() -> item.findViewById(R.id.btnFollow) != null);
		assertEquals(item.getString(R.string.shopaddfollow), ((TextView) item.findViewById(R.id.btnFollow)).getText().toString());
		// The countdown is still running after the login page finished and another page opened.
		assertTrue(send.getText().toString().endsWith("秒后重新获取"));
	}

	@Test
	public void d4_phoneLoginChecksPhoneAndShowsServersRefusals() {
		BaseActivity page = phoneLoginPage(launch());
		EditText phone = view(page, "手机号码");
		TextView send = view(page, "获取验证码");
		send.performClick();
		// With an empty phone field the first error toast appears at once, with no wait, because
		// nothing is sent.
		assertEquals(page.getString(R.string.shoperror3), ShadowToast.getTextOfLatestToast());
		// This number has ten digits, one fewer than the eleven in the valid one, which gives the
		// second error.
		phone.setText("1380000000");
		send.performClick();
		assertEquals(page.getString(R.string.shoperror4), ShadowToast.getTextOfLatestToast());
		assertFalse(requested("SendPhoneCode"));

		phone.setText("13800000001");
		view(page, "验证码").setText("000000");
		view(page, page.getString(R.string.login)).performClick();
		AppHost.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(page.isFinishing());

		// This number is not registered in the backend's seed data. The refusal shows as a dialog,
		// not a toast.
		phone.setText("13000000000");
		send.performClick();
		AppHost.waitFor(() -> latestDialog() != null && message(latestDialog()).equals("手机号13000000000尚未注册"));
	}

	@Test
	public void d4_phoneLoginWithoutALoginStringIsRefused() {
		main home = launch();
		// Cancelling the prompt, instead of pressing a button, leaves ServerConfig.loginStr empty
		// as freshStart set it.
		dialogSaying(home.getString(R.string.FirstStr)).cancel();
		BaseActivity page = phoneLoginPage(home);
		view(page, "手机号码").setText("13800000001");
		view(page, "获取验证码").performClick();
		// A code can still be requested without a login string; only the login step is refused.
		AppHost.waitFor(() -> backend.phoneCode("13800000001") != null);
		view(page, "验证码").setText(backend.phoneCode("13800000001"));
		view(page, page.getString(R.string.login)).performClick();
		AppHost.waitFor(() -> "请先登录或注册账号，再用手机号登录".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(page.isFinishing());
	}

	@Test
	public void d5_thirdPartyLoginWithKeyReachesTheSignInStandIn() {
		// The keys are static fields. The finally block clears them because the no-key test below
		// expects them empty, and freshStart does not reset them.
		MyApplication.appKey = "appkey1";
		MyApplication.wxAppId = "wxid1";
		try {
			BaseActivity page = phoneLoginPage(launch());
			view(page, "其他账号登录").performClick();
			assertEquals(page.getString(R.string.notsignedin), ShadowToast.getTextOfLatestToast());
			// Each entry passes its own key: appKey for the general sign-in and wxAppId for
			// WeChat.
			assertEquals("appkey1", signin.SignIn.lastKey);
			view(page, "微信账号登录").performClick();
			assertEquals(2, ShadowToast.shownToastCount());
			assertEquals("wxid1", signin.SignIn.lastKey);
			// Neither entry may start a page.
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		} finally {
			MyApplication.appKey = "";
			MyApplication.wxAppId = "";
		}
	}

	@Test
	public void d5_thirdPartyLoginWithoutKeyShowsWarning() {
		BaseActivity page = phoneLoginPage(launch());
		view(page, "其他账号登录").performClick();
		assertEquals(page.getString(R.string.warnstring17), ShadowToast.getTextOfLatestToast());
		view(page, "微信账号登录").performClick();
		// A count of two toasts shows the second tap produced its own warning, not just the first
		// one.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(page.getString(R.string.warnstring17), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
	}

	@Test
	public void d6_renameRefusesWrongPasswordThenRenamesOnServer() {
		loginAs("zhangsan", "123456");
		ChangeUsernameActivity page = page(ChangeUsernameActivity.class, new Intent());
		type(page, R.id.cpwd, "000000");
		// The new name stays in its field after the refusal and is reused by the second attempt.
		type(page, R.id.newname, "zhangsan2");
		page.findViewById(R.id.mnameconfirm).performClick();
		AppHost.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(page.isFinishing());

		type(page, R.id.cpwd, "123456");
		page.findViewById(R.id.mnameconfirm).performClick();
		AppHost.waitFor(page::isFinishing);
		assertEquals("用户名已改为“zhangsan2”", ShadowToast.getTextOfLatestToast());
		assertEquals("zhangsan2", backend.userNameForLoginStr(ServerConfig.loginStr));
		assertEquals("zhangsan2", page.getSharedPreferences("login", 0).getString("username", ""));
	}

	@Test
	public void d7_passwordChangeTakesEffectOnServer() throws Exception {
		loginAs("zhangsan", "123456");
		ChangePasswordActivity page = page(ChangePasswordActivity.class, new Intent());
		type(page, R.id.oldpwd, "123456");
		type(page, R.id.newpwd, "888888");
		page.findViewById(R.id.mpwdconfirm).performClick();
		AppHost.waitFor(page::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(serverAccepts("zhangsan", "888888"));
		// The old password must stop working, not just the new one start working.
		assertFalse(serverAccepts("zhangsan", "123456"));
	}

	/** The row of a list showing this text, as its adapter makes it. */
	private static View row(ListView list, String text) {
		// Each row is built fresh from the adapter with no recycled view, so the returned view is
		// not the one on screen. Its click listeners still run. The first row containing the text
		// wins.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View v = list.getAdapter().getView(i, null, list);
			if (AppHost.text(v).contains(text)) {
				return v;
			}
		}
		throw new AssertionError("no row " + text);
	}

	@Test
	public void d8_aboutShowsTheAccountAndManagementSwitchesIt() {
		main home = launch();
		loginAs("zhangsan", "123456");
		GridView footer = home.findViewById(R.id.footerList);
		// The last cell of the bottom bar opens the options list.
		footer.getAdapter().getView(footer.getAdapter().getCount() - 1, null, footer).performClick();
		OptionListActivity options = opened(OptionListActivity.class);
		row(options.listView, options.getString(R.string.about)).performClick();
		assertTrue(message(latestDialog()), message(latestDialog()).startsWith("当前账号：zhangsan\n"));
		click(latestDialog(), DialogInterface.BUTTON_POSITIVE);

		ManageAccountActivity manage = opened(ManageAccountActivity.class);
		// Account management shows four rows.
		assertEquals(4, manage.listView.getAdapter().getCount());
		// The row is found by its text, but the list's item listener is given position and id 2.
		manage.listView.performItemClick(row(manage.listView, manage.getString(R.string.changeaccount)), 2, 2);
		LoginActivity login = opened(LoginActivity.class);
		type(login, R.id.username, "lisi");
		type(login, R.id.password, "654321");
		login.findViewById(R.id.login).performClick();
		AppHost.waitFor(login::isFinishing);
		// Nothing is passed back to the options page. The about dialog reads the current account
		// each time it opens.
		row(options.listView, options.getString(R.string.about)).performClick();
		assertTrue(message(latestDialog()), message(latestDialog()).startsWith("当前账号：lisi\n"));
	}

	@Test
	public void d8_aboutOffersNoAccountManagementWhenHidden() {
		OptionListActivity options = page(OptionListActivity.class, new Intent().putExtra("HideAccount", true));
		row(options.listView, options.getString(R.string.about)).performClick();
		// With HideAccount set, the positive button that leads to account management is hidden.
		assertEquals(View.GONE, latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
	}

	@Test
	public void d9_logOffEndsTheLoginStringOnServer() {
		main home = launch();
		loginAs("zhangsan", "123456");
		// The string is saved first, so the backend can be asked about it after log-off.
		String loginStr = ServerConfig.loginStr;
		AppHost.tap(AppHost.openFromBottomBar(home, "我的"), home.getString(R.string.option));
		OptionListActivity options = opened(OptionListActivity.class);
		row(options.listView, "注销登录").performClick();
		click(dialogSaying(options.getString(R.string.warnstring16)), DialogInterface.BUTTON_POSITIVE);
		AppHost.waitFor(options::isFinishing);
		// The options page finishes with result code 10099 after a successful log-off.
		assertEquals(10099, shadowOf(options).getResultCode());
		assertEquals(options.getString(R.string.logoutuserok), ShadowToast.getTextOfLatestToast());
		assertNull(backend.userNameForLoginStr(loginStr));
	}

	@Test
	public void d9_logOffCancelledOrRefusedKeepsThePage() {
		// Nobody is logged in here, so the confirmed log-off is refused and the page stays.
		// Cancelling sends nothing.
		OptionListActivity options = page(OptionListActivity.class, new Intent().putExtra("isFromUserInfo", true));
		row(options.listView, "注销登录").performClick();
		click(dialogSaying(options.getString(R.string.warnstring16)), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(requested("WsUserLogout"));
		row(options.listView, "注销登录").performClick();
		click(dialogSaying(options.getString(R.string.warnstring16)), DialogInterface.BUTTON_POSITIVE);
		AppHost.waitFor(() -> options.getString(R.string.logoutuserfail).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(options.isFinishing());
	}

	@Test
	public void d10_userInfoShowsTheAccountAndLogsOutLocally() {
		loginAs("zhangsan", "123456");
		String loginStr = ServerConfig.loginStr;
		UserInfoActivity info = page(UserInfoActivity.class, new Intent());
		String screen = AppHost.text(info.getWindow().getDecorView());
		// The password is never shown; messagestring7 appears in its place.
		assertTrue(screen, screen.contains("当前用户：zhangsan\n当前密码：" + info.getString(R.string.messagestring7)));
		AppHost.tap(info, "注销当前账号");
		click(dialogSaying(info.getString(R.string.warnstring8)), DialogInterface.BUTTON_POSITIVE);
		assertTrue(info.isFinishing());
		// This log-out is local only. The page finishes with result 1 and clears the static string
		// and preferences, but the backend still maps the old string to zhangsan.
		assertEquals(1, shadowOf(info).getResultCode());
		assertEquals("", ServerConfig.loginStr);
		assertEquals("", info.getSharedPreferences("login", 0).getString("loginstr", ""));
		assertEquals("zhangsan", backend.userNameForLoginStr(loginStr));
	}

	/** The first view of this class on the page. */
	private static <V extends View> V find(Activity page, Class<V> type) {
		// Breadth-first search, so the match nearest the root is returned. AppHost.find searches
		// depth first and returns null instead of failing.
		java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>();
		queue.add(page.getWindow().getDecorView());
		while (!queue.isEmpty()) {
			View v = queue.poll();
			if (type.isInstance(v)) {
				return type.cast(v);
			}
			for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
				queue.add(((ViewGroup) v).getChildAt(i));
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** zhangsan's address list, opened from home as Navigator opens a type 210 item. */
	private BaseActivity addressList(main home) {
		unnamed.ActionItem item = new unnamed.ActionItem();
		// The ActionItem is given only a type. Navigating with it opens the address list as a new
		// page.
		item.type = 210;
		unnamed.Navigator.navigate(home, item, null);
		return opened(BaseActivity.class);
	}

	private static ListView rows(BaseActivity list) {
		return WeShopReceiverAddressMgtView.getListView(find(list, WeShopReceiverAddressMgtView.class));
	}

	/** Opens the detail page of the address shown with this text. */
	private BaseActivity detail(BaseActivity list, String text) {
		// The modify control inside the row opens the detail page for that address.
		row(rows(list), text).findViewById(R.id.tvModify).performClick();
		return opened(BaseActivity.class);
	}

	@Test
	public void d11_addressListShowsTheServersAddressesAndMakesOneDefault() {
		main home = launch();
		loginAs("zhangsan", "123456");
		BaseActivity list = addressList(home);
		assertEquals(2, rows(list).getAdapter().getCount());
		// The row text joins province, city, district and street with spaces, as the detail lookup
		// below shows.
		assertEquals(View.GONE, row(rows(list), "建国路88号").findViewById(R.id.defaultAddress).getVisibility());
		BaseActivity detail = detail(list, "北京市 北京市 朝阳区 建国路88号");
		assertTrue(AppHost.text(detail.getWindow().getDecorView()).contains("张小三\n13800000011\n北京市\n北京市\n朝阳区\n建国路88号\n100022\n"));
		view(detail, "设为默认地址").performClick();
		returnTo(list, detail);
		// The list reloads after the detail's result, so the wait covers both flags: the default
		// mark moves to the chosen address and leaves the other.
		AppHost.waitFor(() -> row(rows(list), "建国路88号").findViewById(R.id.defaultAddress).getVisibility() == View.VISIBLE
				&& row(rows(list), "天河路1号").findViewById(R.id.defaultAddress).getVisibility() == View.GONE);

		row(rows(list), "天河路1号").findViewById(R.id.tvUse).performClick();
		// Picking an address with the use control finishes the list with result 10002 and the
		// chosen ReceiverInfo.
		assertEquals(10002, shadowOf(list).getResultCode());
		assertEquals("张三", ((ReceiverInfo) shadowOf(list).getResultIntent().getSerializableExtra("ReceiverInfo")).receiverName);
	}

	/** Taps the region with this name on a region picker page. */
	private static void pick(BaseActivity picker, String name) {
		// The picker view's first child is the region list.
		row((ListView) find(picker, WeShopSelectCityView.class).getChildAt(0), name).performClick();
	}

	@Test
	public void d12_addAddressWithRegionPickerShowsInTheList() {
		main home = launch();
		loginAs("zhangsan", "123456");
		BaseActivity list = addressList(home);
		view(list, "新增收货地址").performClick();
		BaseActivity form = opened(BaseActivity.class);
		WeShopReceiverAddressAddView add = find(form, WeShopReceiverAddressAddView.class);
		((View) WeShopReceiverAddressAddView.getProvinceView(add).getParent()).performClick();
		BaseActivity provinces = opened(BaseActivity.class);
		pick(provinces, "广东省");
		BaseActivity cities = opened(BaseActivity.class);
		pick(cities, "深圳市");
		BaseActivity districts = opened(BaseActivity.class);
		pick(districts, "南山区");
		// Results go back innermost first: districts to cities, cities to provinces, provinces to
		// the form. Each picker passes the choice up, so the district reaches the form only after
		// all three steps.
		returnTo(cities, districts);
		returnTo(provinces, cities);
		returnTo(form, provinces);
		assertEquals("南山区", WeShopReceiverAddressAddView.getDistrictView(add).getText().toString());

		view(form, "详细地址").setText("科技园1号");
		view(form, "收货人姓名").setText("李雷");
		view(form, "手机号码").setText("13600000006");
		view(form, "邮政编码").setText("518057");
		view(form, "保存").performClick();
		returnTo(list, form);
		// The list refreshes after the form's result, growing from the two seed addresses to
		// three.
		AppHost.waitFor(() -> rows(list).getAdapter().getCount() == 3);
		assertTrue(AppHost.text(row(rows(list), "李雷")).contains("广东省 深圳市 南山区 科技园1号"));
	}

	@Test
	public void d12_editAddressSavesItAndTheDetailShowsIt() {
		main home = launch();
		loginAs("zhangsan", "123456");
		BaseActivity detail = detail(addressList(home), "天河路1号");
		view(detail, "修改").performClick();
		BaseActivity form = opened(BaseActivity.class);
		// The street field is found by its current text, since the form is filled with the saved
		// address.
		view(form, "天河路1号").setText("天河路2号");
		view(form, "保存").performClick();
		returnTo(detail, form);
		// Saving an edited address finishes the form with result code 10001.
		assertEquals(10001, shadowOf(form).getResultCode());
		assertTrue(AppHost.text(detail.getWindow().getDecorView()).contains("天河区\n天河路2号\n"));
		// A newly opened address list shows the edit, proving it was saved on the backend.
		assertTrue(AppHost.text(row(rows(addressList(home)), "张三")).contains("广东省 广州市 天河区 天河路2号"));
	}

	@Test
	public void d12_addressFormPromptsForTheFirstEmptyField() {
		main home = launch();
		loginAs("zhangsan", "123456");
		BaseActivity list = addressList(home);
		view(list, "新增收货地址").performClick();
		view(opened(BaseActivity.class), "保存").performClick();
		// An empty new form is refused with the first prompt, so checking stops at the first empty
		// field.
		assertEquals(list.getString(R.string.shopprompt1), ShadowToast.getTextOfLatestToast());

		BaseActivity detail = detail(list, "天河路1号");
		view(detail, "修改").performClick();
		BaseActivity form = opened(BaseActivity.class);
		WeShopReceiverAddressAddView edit = find(form, WeShopReceiverAddressAddView.class);
		EditText[] fields = {WeShopReceiverAddressAddView.getAddressView(edit), WeShopReceiverAddressAddView.getNameView(edit),
				WeShopReceiverAddressAddView.getTelView(edit), WeShopReceiverAddressAddView.getPostCodeView(edit)};
		// The prompts array runs parallel to the fields array: the i-th prompt belongs to the i-th
		// field.
		int[] prompts = {R.string.shopprompt2, R.string.shopprompt3, R.string.shopprompt4, R.string.shopprompt5};
		for (int i = 0; i < fields.length; i++) {
			String kept = fields[i].getText().toString();
			// Only one field is empty on each pass, so the toast belongs to that field. Putting
			// the text back keeps later passes down to a single empty field.
			fields[i].setText("");
			view(form, "保存").performClick();
			assertEquals(form.getString(prompts[i]), ShadowToast.getTextOfLatestToast());
			fields[i].setText(kept);
		}
		// None of the refused saves sent an add or edit request.
		assertFalse(requested("WsReceiverAdd") || requested("WsReceiverEdit"));
	}

	/** The visible view of the page whose text or hint is this. */
	@SuppressWarnings("unchecked")
	private static <V extends TextView> V view(Activity page, String text) {
		// Breadth-first search over every view, shown or not, matching the text or the hint. On
		// failure the error message includes the whole visible screen text.
		java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>();
		queue.add(page.getWindow().getDecorView());
		while (!queue.isEmpty()) {
			View v = queue.poll();
			if (v instanceof TextView && (text.equals(((TextView) v).getText().toString()) || text.equals(String.valueOf(((TextView) v).getHint())))) {
				return (V) v;
			}
			for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
				queue.add(((ViewGroup) v).getChildAt(i));
			}
		}
		throw new AssertionError("no view " + text + " in\n" + AppHost.text(page.getWindow().getDecorView()));
	}
}
