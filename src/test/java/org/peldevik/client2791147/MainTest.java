package org.peldevik.client2791147;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;
import unnamed.ServerConfig;

/** A1 home, A2 first-run prompt, A3 start-up notice: through main as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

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

	@Test
	public void homeShowsTheServersGroupsAndBottomBar() {
		main activity = launch();
		String screen = AppHost.text(activity.getWindow().getDecorView());
		assertTrue(screen, screen.contains(main.getConfig(activity).groups.get(0).title));
		assertTrue(screen, screen.contains(main.getConfig(activity).actions.get(0).title));
		// The last bottom cell is the option entry.
		GridView footer = activity.findViewById(R.id.footerList);
		assertEquals(main.getConfig(activity).actions.size(), footer.getAdapter().getCount());
		assertTrue(screen, screen.contains(activity.getString(R.string.option)));
	}

	@Test
	public void firstRunAutoRegisterCreatesUserAndSendsItsLoginString() {
		main activity = launch();
		AlertDialog prompt = null;
		for (android.app.Dialog d : ShadowAlertDialog.getShownDialogs()) {
			if (d instanceof AlertDialog && d.isShowing() && ((AlertDialog) d).getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString().equals(activity.getString(R.string.unautoreg))) {
				prompt = (AlertDialog) d;
			}
		}
		assertNotNull(prompt);
		assertEquals(activity.getString(R.string.login), prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHost.waitFor(() -> !ServerConfig.loginStr.equals(""));
		String user = backend.userNameForLoginStr(ServerConfig.loginStr);
		assertNotNull(user);
		assertEquals(user, activity.getSharedPreferences("login", 0).getString("username", ""));
		AppHost.waitFor(() -> backend.requests().get(backend.requests().size() - 1).contains("LoginStr=" + ServerConfig.loginStr));
	}

	@Test
	public void startupNoticeShowsOnceConfirmed() {
		main activity = launch();
		String message = main.getConfig(activity).noticeMessage;
		assertFalse(message.equals(""));
		AlertDialog notice = null;
		for (android.app.Dialog d : ShadowAlertDialog.getShownDialogs()) {
			if (d.isShowing() && message.equals(shadowOf((AlertDialog) d).getMessage().toString())) {
				notice = (AlertDialog) d;
			}
		}
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(main.getConfig(activity).noticeId, activity.getSharedPreferences("login", 0).getString("NotifyLastID", ""));
		main again = launch();
		assertEquals("", main.getConfig(again).noticeId);
	}
}
