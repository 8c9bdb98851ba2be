package org.peldevik.client2791147;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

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
import unnamed.ServerConfig;

/** D1-D12: log in, register, phone login, account changes, log off, addresses. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private Backend backend;

	@Before
	public void setUp() {
		backend = AppHost.backend();
		backend.reset();
		ServerConfig.loginStr = "";
		main.isLoggedIn = false;
	}

	private main launch() {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		AppHost.waitFor(() -> activity.findViewById(R.id.footerList).isShown());
		return activity;
	}

	/** The activity the app started last, made from the app's own intent. */
	private <T extends Activity> T opened(Class<T> type) {
		AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Hands a finished page's result back to the page that started it. */
	private void returnTo(Activity parent, Activity child) {
		AppHost.waitFor(child::isFinishing);
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		ShadowLooper.idleMainLooper();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void click(DialogInterface dialog, int button) {
		((AlertDialog) dialog).getButton(button).performClick();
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
		for (android.app.Dialog d : ShadowAlertDialog.getShownDialogs()) {
			if (d.isShowing() && d instanceof AlertDialog && text.equals(message((AlertDialog) d))) {
				return (AlertDialog) d;
			}
		}
		throw new AssertionError("no dialog: " + text);
	}

	/** Logs in through the app's login page, as account management opens it. */
	private void loginAs(String user, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("isExtends", true)).setup().get();
		type(login, R.id.username, user);
		type(login, R.id.password, password);
		login.findViewById(R.id.login).performClick();
		AppHost.waitFor(login::isFinishing);
	}

	/** The stand-in's StatusInfo.Status for a password login, asked over HTTP. */
	private String serverLogin(String user, String password) throws Exception {
		String url = RuntimeEnvironment.getApplication().getString(R.string.ServerUrl) + "/passport/UserLogin.aspx?u=" + user + "&p=" + password;
		try (InputStream in = new URL(url).openStream()) {
			String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			return body.contains("\"Status\":\"1\"") ? "1" : "0";
		}
	}

	private boolean requested(String path) {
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
		click(dialogSaying(home.getString(R.string.FirstStr)), DialogInterface.BUTTON_POSITIVE);
		LoginActivity login = opened(LoginActivity.class);
		type(login, R.id.username, "zhangsan");
		type(login, R.id.password, "000000");
		login.findViewById(R.id.login).performClick();
		AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());

		type(login, R.id.password, "123456");
		login.findViewById(R.id.login).performClick();
		AppHost.waitFor(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("zhangsan", backend.userNameForLoginStr(ServerConfig.loginStr));
		assertEquals(ServerConfig.loginStr, home.getSharedPreferences("login", 0).getString("loginstr", ""));
		assertEquals("zhangsan", home.getSharedPreferences("login", 0).getString("username", ""));
	}

	@Test
	public void d2_registerFromStartPromptCreatesUserWhoCanLogIn() throws Exception {
		main home = launch();
		click(dialogSaying(home.getString(R.string.FirstStr)), DialogInterface.BUTTON_NEUTRAL);
		RegActivity reg = opened(RegActivity.class);
		type(reg, R.id.regname, "wangwu");
		type(reg, R.id.regpassword, "abc123");
		type(reg, R.id.regphone, "13700000003");
		reg.findViewById(R.id.reg).performClick();
		AppHost.waitFor(reg::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
		assertEquals("wangwu", backend.userNameForLoginStr(ServerConfig.loginStr));
		assertEquals("wangwu", reg.getSharedPreferences("login", 0).getString("username", ""));
		assertEquals("1", serverLogin("wangwu", "abc123"));
	}

	@Test
	public void d1_d2_blankNameOrPasswordSendsNothing() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("isExtends", true)).setup().get();
		type(login, R.id.username, "  ");
		type(login, R.id.password, "123456");
		login.findViewById(R.id.login).performClick();
		RegActivity reg = Robolectric.buildActivity(RegActivity.class, new Intent().putExtra("isExtends", true)).setup().get();
		type(reg, R.id.regname, "zhaoliu");
		reg.findViewById(R.id.reg).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(requested("/passport/"));
		assertFalse(login.isFinishing() || reg.isFinishing());
	}
}
