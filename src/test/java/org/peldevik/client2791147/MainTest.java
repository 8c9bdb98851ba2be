/*
 * Starts main under Robolectric against a fresh backend and checks what it builds from the server
 * config: the groups and bottom bar, the module list, the first-run registration prompt, the
 * start-up notice, a web home, a launch image and page type 1. Unlike the content page tests,
 * these keep main's start-up dialogs to inspect them. Tests that change the config call
 * backend.configure before launching main, so main reads the changed values when it starts.
 */
package org.peldevik.client2791147;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.peldevik.client2791147.AppHost.launch;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;
import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ServerConfig;

/** A1 home, A2 first-run prompt, A3 start-up notice: through main as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/**
	 * Fresh per test; configure() changes the server config that main loads at start-up, and
	 * requests() logs the calls it made.
	 */
	private Backend backend;

	@Before
	public void setUp() {
		backend = AppHost.freshStart();
	}

	@Test
	public void a1_homeShowsTheServersGroupsAndBottomBar() {
		main activity = launch();
		String screen = AppHost.text(activity.getWindow().getDecorView());
		assertTrue(screen, screen.contains(main.getConfig(activity).groups.get(0).title));
		assertTrue(screen, screen.contains(main.getConfig(activity).actions.get(0).title));
		// The last bottom cell is the option entry.
		GridView footer = activity.findViewById(R.id.footerList);
		// The footer adapter holds one cell per configured action.
		assertEquals(main.getConfig(activity).actions.size(), footer.getAdapter().getCount());
		assertTrue(screen, screen.contains(activity.getString(R.string.option)));
	}

	@Test
	public void a1_moduleHomeShowsTheServersModulesAndOneOpensItsPage() {
		main activity = launch();
		AppHost.tap(activity, "茶讯速递：春茶开采了");
		assertTrue(AppHost.screen(AppHost.next(activity)).contains("春茶开采"));
	}

	@Test
	public void a1_aClosedPageLeavesTheApplicationsListOfOpenPages() throws Exception {
		main activity = launch();
		AppHost.tap(activity, "茶讯速递：春茶开采了");
		AppHost.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		// The started page is built from the intent and run through setup to destroy; reflection
		// then reads MyApplication's private list of open activities, where home must remain and
		// the destroyed page must be gone.
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, shadowOf(activity).getNextStartedActivity()).setup().pause().stop().destroy().get();
		java.lang.reflect.Field open = MyApplication.class.getDeclaredField("activities");
		open.setAccessible(true);
		assertTrue(((java.util.List<?>) open.get(MyApplication.instance)).contains(activity));
		assertFalse(((java.util.List<?>) open.get(MyApplication.instance)).contains(page));
	}

	@Test
	public void a2_firstRunAutoRegisterCreatesUserAndSendsItsLoginString() {
		main activity = launch();
		AlertDialog prompt = null;
		for (android.app.Dialog d : ShadowAlertDialog.getShownDialogs()) {
			// The registration prompt is told apart from other dialogs by the label on its neutral
			// button.
			if (d instanceof AlertDialog && d.isShowing() && ((AlertDialog) d).getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString().equals(activity.getString(R.string.unautoreg))) {
				prompt = (AlertDialog) d;
			}
		}
		assertNotNull(prompt);
		assertEquals(activity.getString(R.string.login), prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// The negative button starts auto-registration; the backend maps the returned login string
		// to the new user, whose name is stored in the "login" preferences.
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHost.waitFor(() -> !ServerConfig.loginStr.equals(""));
		String user = backend.userNameForLoginStr(ServerConfig.loginStr);
		assertNotNull(user);
		assertEquals(user, activity.getSharedPreferences("login", 0).getString("username", ""));
		// The app's latest request must carry the new login string.
		AppHost.waitFor(() -> backend.requests().get(backend.requests().size() - 1).contains("LoginStr=" + ServerConfig.loginStr));
	}

	@Test
	public void a3_startupNoticeShowsOnceConfirmed() {
		main activity = launch();
		String message = main.getConfig(activity).noticeMessage;
		assertFalse(message.equals(""));
		AlertDialog notice = null;
		for (android.app.Dialog d : ShadowAlertDialog.getShownDialogs()) {
			// The notice is found by matching its message to the config's noticeMessage.
			if (d.isShowing() && message.equals(shadowOf((AlertDialog) d).getMessage().toString())) {
				notice = (AlertDialog) d;
			}
		}
		// Confirming stores the notice id as NotifyLastID; on the next launch the config carries
		// an empty noticeId.
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(main.getConfig(activity).noticeId, activity.getSharedPreferences("login", 0).getString("NotifyLastID", ""));
		main again = launch();
		assertEquals("", main.getConfig(again).noticeId);
	}

	@Test
	public void a1_webHomeShowsItsPageAndItsGroupLinkOpensTheGroup() {
		// The web home URL must be configured before main is built, because main reads it at
		// start-up.
		backend.configure("HomeUrl", "http://127.0.0.1/web/guide");
		main activity = Robolectric.buildActivity(main.class).setup().get();
		WebView web = activity.findViewById(R.id.contentwebview);
		AppHost.waitFor(() -> "http://127.0.0.1/web/guide".equals(shadowOf(web).getLastLoadedUrl()));
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Calling onPageFinished directly runs main's finish handling, after which the web view
		// and footer are both shown.
		client.onPageFinished(web, "http://127.0.0.1/web/guide");
		assertTrue(web.isShown() && activity.findViewById(R.id.footerList).isShown());
		ActionGroup group = main.getConfig(activity).groups.get(0);
		// An "actiongroup:" link with a group id is handled by the app and opens that group's
		// first item, passed as the "ActionItem" extra.
		assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:" + group.id));
		AppHost.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(group.items.get(0).title, ((ActionItem) opened.getSerializableExtra("ActionItem")).title);
	}

	@Test
	public void a1_launchImageCoversTheHomeUntilTouchedOrTimedOut() {
		backend.configure("LaunchImageUrl", RuntimeEnvironment.getApplication().getString(R.string.ServerUrl) + "/img/launch.png");
		main activity = launch();
		ImageView overlay = activity.findViewById(R.id.advImg);
		AppHost.waitFor(() -> overlay.getDrawable() != null);
		assertTrue(overlay.isShown());
		// A touch-down dismisses the launch image; on the second launch, 5 seconds of looper time
		// hide it without a touch.
		overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertFalse(overlay.isShown());
		main again = launch();
		AppHost.waitFor(() -> ((ImageView) again.findViewById(R.id.advImg)).getDrawable() != null);
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertFalse(again.findViewById(R.id.advImg).isShown());
	}

	@Test
	public void a1_pageTypeOneOpensTheFirstGroupsPagesWithTheirTabs() {
		// With PageType 1, main opens the first group's first item at once; the intent carries
		// InnerItem only when the group has more than one item.
		backend.configure("PageType", "1");
		main activity = launch();
		ActionGroup group = main.getConfig(activity).groups.get(0);
		AppHost.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(group.items.get(0).title, ((ActionItem) opened.getSerializableExtra("ActionItem")).title);
		assertEquals(group.items.size() > 1, opened.hasExtra("InnerItem"));
	}
}
