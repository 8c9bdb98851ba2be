package org.peldevik.client2791147;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.peldevik.client2791147.AppHost.launch;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Environment;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.nd.analytics.NdAnalytics;

import java.util.Calendar;

import cn.zhui.push.TuisongService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;
import unnamed.ActionItem;
import unnamed.HttpHelper;
import unnamed.Navigator;
import unnamed.PushServiceTask;

/** G1-G6: local settings, new-content checks, push binding, server options, statistics, network errors. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	private Backend backend;
	private Context app;

	@Before
	public void setUp() {
		backend = AppHost.freshStart();
		app = RuntimeEnvironment.getApplication();
	}

	private SharedPreferences settings() {
		// Package name plus "_preferences" is the file that default shared preferences use, so
		// these are the values the app's settings page writes and its services read.
		return app.getSharedPreferences("org.peldevik.client2791147_preferences", 0);
	}

	/** Logs the stand-in's user in and stores the login string, as an earlier run of the app left it. */
	private String storeLogin(String user, String password) throws Exception {
		// Goes through the app's own HttpHelper rather than AppHost.api, so the login string is
		// the one the app itself would get.
		String loginStr = HttpHelper.loadJson(app, app.getString(R.string.ServerUrl) + "/passport/UserLogin.aspx?u=" + user + "&p=" + password, 0, false, true).getString("LoginStr");
		// commit writes synchronously, so the string is stored before the app starts and reads it.
		app.getSharedPreferences("login", 0).edit().putString("loginstr", loginStr).commit();
		return loginStr;
	}

	/** Taps the option cell (the last of the bottom bar) and opens the page it starts. */
	private ActivityController<OptionListActivity> openOptions(main home) {
		GridView footer = home.findViewById(R.id.footerList);
		// Without a layout pass the grid has no child views; populateItems creates them so
		// getChildCount and getChildAt work.
		shadowOf(footer).populateItems();
		footer.getChildAt(footer.getChildCount() - 1).performClick();
		// getNextStartedActivity consumes the intent, so a later call sees only activities started
		// after this one.
		return Robolectric.buildActivity(OptionListActivity.class, shadowOf(home).getNextStartedActivity()).setup();
	}

	private View row(ListView list, String label) {
		shadowOf(list).populateItems();
		for (int i = 0; i < list.getChildCount(); i++) {
			// The label plus a newline must be the row's whole first text line, so a label that is
			// only a prefix of another row's label cannot match.
			if (AppHost.text(list.getChildAt(i)).startsWith(label + "\n")) {
				return list.getChildAt(i);
			}
		}
		// On a miss, the failure message carries the list's full visible text.
		throw new AssertionError(AppHost.text(list));
	}

	/** Options row 6 loads the server's options form and opens it. */
	private String openOptionsForm(OptionListActivity options) {
		row(options.listView, options.getString(R.string.option)).performClick();
		AppHost.waitFor(() -> shadowOf(options).peekNextStartedActivity() != null);
		BaseActivity form = Robolectric.buildActivity(BaseActivity.class, shadowOf(options).getNextStartedActivity()).setup().get();
		// The form is built from the server's answer after the page opens, so this waits for its
		// text instead of reading the screen at once.
		AppHost.waitFor(() -> AppHost.text(form.getWindow().getDecorView()).contains("消息推送"));
		return AppHost.text(form.getWindow().getDecorView());
	}

	private LocalSettingsActivity openSettings(Intent intent) {
		LocalSettingsActivity settings = Robolectric.buildActivity(LocalSettingsActivity.class, intent).setup().get();
		// Creates the rows that row() and AppHost.text search; without a layout pass the list
		// would have no children.
		shadowOf(settings.getListView()).populateItems();
		return settings;
	}

	/** base, with one configuration string answered as value. */
	private static Context configured(Context base, int name, String value) {
		Resources res = base.getResources();
		// Only getString(int) is overridden. For example, configured(home, R.string.PushType,
		// "socket") answers "socket" for PushType and the real string for every other id.
		Resources answered = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
			@Override
			public String getString(int id) {
				return id == name ? value : super.getString(id);
			}
		};
		// Any other call goes to base; only getResources is replaced.
		return new ContextWrapper(base) {
			@Override
			public Resources getResources() {
				return answered;
			}
		};
	}

	private long newChecks() {
		// Counts every NewCheck request since the reset in setUp, including those from earlier
		// steps of the same test.
		return backend.requests().stream().filter(r -> r.startsWith("/content/NewCheck")).count();
	}

	@Test
	public void g1_settingsSwitchAndIntervalAreStoredAndReadBack() {
		OptionListActivity options = openOptions(launch()).get();
		row(options.listView, "本地设置").performClick();
		Intent intent = shadowOf(options).getNextStartedActivity();
		ListView list = openSettings(intent).getListView();
		list.performItemClick(row(list, "后台通知"), 0, 0);
		// Turning the switch off stops CheckNewService at once.
		assertEquals(CheckNewService.class.getName(), shadowOf(options.getApplication()).getNextStoppedService().getComponent().getClassName());
		list.performItemClick(row(list, "检查间隔"), 1, 1);
		ShadowLooper.idleMainLooper();
		// The third choice of the interval list, which the next asserts show stored as "60" and
		// displayed as one hour.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
		ShadowLooper.idleMainLooper();
		assertFalse(settings().getBoolean("bgnotification", true));
		assertEquals("60", settings().getString("interval", ""));
		// A second page built from the same intent must read the stored values back, not keep them
		// only in the first page.
		String again = AppHost.text(openSettings(intent).getListView());
		assertTrue(again, again.startsWith("后台通知\n" + app.getString(R.string.turnoff) + "\n检查间隔\n1小时\n"));
	}

	@Test
	public void g1_checkServiceSetsAlarmAtStoredIntervalOnlyWhenSwitchedOn() {
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		settings().edit().putString("interval", "15").commit();
		Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
		// An interval of "15" becomes 15 × 60 × 1000 = 900000 ms.
		assertEquals(15 * 60 * 1000, shadowOf(alarms).getNextScheduledAlarm().getIntervalMs());
		settings().edit().putBoolean("bgnotification", false).commit();
		// With the switch off, the service stops itself and sets no alarm. peekNextScheduledAlarm
		// sees null because getNextScheduledAlarm above consumed the first alarm.
		CheckNewService off = Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1).get();
		assertTrue(shadowOf(off).isStoppedBySelf());
		assertNull(shadowOf(alarms).peekNextScheduledAlarm());
	}

	@Test
	public void g2_alarmChecksForNewContentAndNotifies() throws Exception {
		storeLogin("zhangsan", "123456");
		// A window from hour 0 to 23 holds the current time, whatever the clock.
		settings().edit().putString("starttime", "0").putString("endtime", "23").commit();
		main home = launch();
		// The start (PushType http) starts the check service, whose alarm wakes the receiver.
		AppHost.waitFor(() -> shadowOf(home.getApplication()).peekNextStartedService() != null);
		Robolectric.buildService(CheckNewService.class, shadowOf(home.getApplication()).getNextStartedService()).create().startCommand(0, 1);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// Sending the alarm's PendingIntent runs the receiver as the system would when the alarm
		// goes off.
		alarms.getNextScheduledAlarm().operation.send();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		AppHost.waitFor(() -> shadowOf(notifications).size() > 0);
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		// Two items came after LastID 0: the newest is told, and its id is kept.
		assertEquals("周末茶具八折", shadowOf(notification).getContentText().toString());
		// No lastID is stored yet, so the check asks for everything after 0.
		assertTrue(backend.requests().toString(), backend.requests().toString().contains("/content/NewCheck.aspx?ZID=0&LastID=0&"));
		assertEquals("102", settings().getString("lastID", ""));
		notification.contentIntent.send();
		// Tapping the notification starts AlarmAlert, which shows the same text in a dialog; its
		// positive button reopens the home with the new id and the item's id as extras.
		AlarmAlert alert = Robolectric.buildActivity(AlarmAlert.class, shadowOf(home.getApplication()).getNextStartedActivity()).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("周末茶具八折", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent opened = shadowOf(alert).getNextStartedActivity();
		assertEquals(main.class.getName(), opened.getComponent().getClassName());
		assertEquals(102, opened.getLongExtra("NewLastID", 0));
		assertEquals(11, opened.getIntExtra("ZhuiID", 0));
	}

	@Test
	public void g2_checkSendsLastSeenIdAndStaysQuietWhenNothingNewOrOutsideHours() throws Exception {
		// Two hours ahead, wrapped at 24: at 23 this gives "1". Start and end both set to that
		// hour put the current hour outside the window.
		String later = String.valueOf((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2) % 24);
		settings().edit().putString("lastID", "102").putString("starttime", later).putString("endtime", later).commit();
		// Outside the hours this call must send nothing; the next call, inside 0 to 23, sends the
		// only check.
		new CheckAlarmReceiver().onReceive(app, new Intent(app, CheckAlarmReceiver.class));
		settings().edit().putString("starttime", "0").putString("endtime", "23").commit();
		new CheckAlarmReceiver().onReceive(app, new Intent(app, CheckAlarmReceiver.class));
		AppHost.waitFor(() -> newChecks() > 0);
		// Gives a stray second request time to arrive, so a count of exactly one proves the first
		// call stayed silent.
		Thread.sleep(300);
		assertEquals(1, newChecks());
		assertTrue(backend.requests().toString().contains("LastID=102&"));
		// Nothing newer than 102 exists, so no notification is posted and lastID stays as it was.
		assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
		assertEquals("102", settings().getString("lastID", ""));
	}

	@Test
	public void g3_socketPushBindsTokenOnceAndStartsPushService() throws Exception {
		// A fixed ANDROID_ID makes the bind token known in advance.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		String loginStr = storeLogin("zhangsan", "123456");
		main home = launch();
		Context socket = configured(home, R.string.PushType, "socket");
		new PushServiceTask(socket).run();
		new PushServiceTask(socket).run();
		// Two runs but one Bind request: once bound, the second run does not bind again.
		assertEquals(1, backend.requests().stream().filter(r -> r.startsWith("/apns/Bind.aspx?TOKEN=a1b2c3&LoginStr=" + loginStr)).count());
		assertEquals("a1b2c3", settings().getString("TSID", ""));
		Intent push;
		// The loop body is empty because the condition itself consumes each started service until
		// the push service's intent comes up.
		while (!(push = shadowOf(home.getApplication()).getNextStartedService()).getComponent().getClassName().equals(TuisongService.class.getName())) {
		}
		// starts is static and may carry over from other tests, so only its rise by one is
		// checked.
		int starts = TuisongService.starts;
		Robolectric.buildService(TuisongService.class, push).create().startCommand(0, 1);
		assertEquals(starts + 1, TuisongService.starts);
		assertTrue(openOptionsForm(openOptions(home).get()).contains("消息推送：已绑定"));
	}

	@Test
	public void g3_failedBindClearsTheFlagsSoTheNextStartBindsAgain() throws Exception {
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		main home = launch();
		Context socket = configured(home, R.string.PushType, "socket");
		backend.stop();
		new PushServiceTask(socket).run();
		assertEquals("", settings().getString("TSID", "x"));
		assertFalse(settings().getBoolean("haveSend", true));
		backend = AppHost.backend();
		new PushServiceTask(socket).run();
		assertTrue(backend.requests().toString().contains("/apns/Bind.aspx?TOKEN=a1b2c3&"));
		assertTrue(settings().getBoolean("haveSend", false));
	}

	@Test
	public void g4_optionsRowOpensServersOptionsForm() throws Exception {
		storeLogin("lisi", "654321");
		String form = openOptionsForm(openOptions(launch()).get());
		assertTrue(form, form.startsWith("选项\n当前用户：lisi\n消息推送：未绑定\n"));
		assertTrue(backend.requests().toString().contains("/action/Form.aspx?ActionID=3&ID=700&"));
	}

	@Test
	public void g5_sessionsReachTheBackendOrTheAnalyticsSdk() throws Exception {
		String loginStr = storeLogin("zhangsan", "123456");
		main home = launch();
		// The launch reports the stored login with the app's SCID.
		AppHost.waitFor(() -> backend.requests().contains("/passport/LoginStat.aspx?LoginStr=" + loginStr + "&SCID=2791147&Location="));
		// AnalyticsType "2": each page's resume and pause reach the backend.
		ActivityController<OptionListActivity> options = openOptions(home);
		AppHost.waitFor(() -> backend.requests().toString().contains("/utility/SessionStart.aspx?Page=OptionListActivity&LoginStr=" + loginStr));
		options.pause();
		AppHost.waitFor(() -> backend.requests().toString().contains("/utility/SessionStop.aspx?Page=OptionListActivity&LoginStr=" + loginStr));
		// AnalyticsType "1": the analytics SDK instead.
		ActivityController<OptionListActivity> sdk = Robolectric.buildActivity(OptionListActivity.class, options.get().getIntent()).create().start();
		// mResources is the field ContextThemeWrapper returns from getResources, so the page's own
		// getString now answers "1" for AnalyticsType.
		ReflectionHelpers.setField(ContextThemeWrapper.class, sdk.get(), "mResources", configured(sdk.get(), R.string.AnalyticsType, "1").getResources());
		// Static counters, compared as differences for the same reason as TuisongService.starts.
		int starts = NdAnalytics.sessionStarts;
		int stops = NdAnalytics.sessionStops;
		sdk.resume().pause();
		assertEquals(starts + 1, NdAnalytics.sessionStarts);
		assertEquals(stops + 1, NdAnalytics.sessionStops);
	}

	@Test
	public void g5_itemPageVisitIsReportedAndCounted() throws Exception {
		main home = launch();
		unnamed.Navigator.navigate(home, main.getConfig(home).groups.get(0).items.get(1), null);
		AppHost.next(home);
		String visit = AppHost.api("/weshop/item/WsItemDetails.aspx?itemId=1001").get("Visit").getAsString();
		AppHost.waitFor(() -> backend.requests().toString().contains("/utility/PageReport.aspx?Url=" + visit + "&Type=0"));
		// The stand-in counted the page's report: this one is its second.
		assertEquals(2, AppHost.api("/utility/PageReport.aspx?Url=" + java.net.URLEncoder.encode(visit, "UTF-8")).get("Count").getAsInt());
	}

	@Test
	public void g6_networkOffShowsTheNetworkMessageAndRetryLoadsTheHome() {
		backend.stop();
		// Built directly rather than through launch, because launch would wait for a bottom bar
		// that never shows while the server is down.
		main activity = Robolectric.buildActivity(main.class).setup().get();
		String message = activity.getString(R.string.errorstring4);
		AlertDialog[] error = new AlertDialog[1];
		AppHost.waitFor(() -> {
			// Every shown dialog is checked, not only the latest, since another dialog may open
			// after the network error.
			for (android.app.Dialog d : ShadowAlertDialog.getShownDialogs()) {
				if (d instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
					error[0] = (AlertDialog) d;
				}
			}
			return error[0] != null;
		});
		backend = AppHost.backend();
		error[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		AppHost.waitFor(() -> activity.findViewById(R.id.footerList).isShown());
		assertTrue(AppHost.text(activity.getWindow().getDecorView()).contains(main.getConfig(activity).groups.get(0).title));
	}

	@Test
	public void g6_aListLoadedWithACacheTimeShowsFromTheCacheWhileTheServerIsDown() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		main home = launch();
		ActionItem item = new ActionItem();
		item.type = 3;
		item.id = 31;
		item.cacheSeconds = 600;
		Navigator.navigate(home, item, null);
		BaseActivity form = AppHost.next(home, BaseActivity.class);
		AppHost.waitFor(() -> AppHost.find(form.mainView, Spinner.class) != null);
		// getTouchables returns views in tree order; the first spinner is the province and the
		// second the city.
		Object[] spinners = form.mainView.getTouchables().stream().filter(v -> v instanceof Spinner).toArray();
		Spinner province = (Spinner) spinners[0];
		Spinner city = (Spinner) spinners[1];
		province.setSelection(1);
		// Selecting a province loads its cities from the server; this load, made while the server
		// is up, is the one read back below.
		AppHost.waitFor(() -> "杭州".equals(city.getAdapter().getItem(0)));
		province.setSelection(0);
		AppHost.waitFor(() -> "黄山".equals(city.getAdapter().getItem(0)));
		backend.stop();
		// The server is now down, so the city list can only come from the answer stored under the
		// item's cacheSeconds of 600.
		province.setSelection(1);
		AppHost.waitFor(() -> "杭州".equals(city.getAdapter().getItem(0)));
	}

	@Test
	public void g6_anErrorStatusIsReportedWithItsCode() {
		try {
			HttpHelper.loadJson(app, app.getString(R.string.ServerUrl) + "/content/NoSuchPage.aspx?ID=1", 0, false, true);
			// AssertionError is not an Exception, so it escapes the catch below and fails the test
			// if no error was thrown.
			throw new AssertionError("no error");
		} catch (Exception e) {
			// The message is errorstring1 followed by the status code, here 404.
			assertEquals(app.getString(R.string.errorstring1) + 404, e.getMessage());
		}
	}
}
