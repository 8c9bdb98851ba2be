/*
 * Drives the app under Robolectric from its home screen through list, search, grid, dialog, menu,
 * map, shake and swipe pages, checking what each page shows and which requests reach the backend.
 * Each test gets the Backend that AppHost.freshStart returns in setUp and asserts on the request
 * strings it records, while screen text is read with AppHost.screen. The helpers share one path:
 * tap a home group or cell, take the BaseActivity it started with AppHost.next, then find views by
 * type inside its mainView. Loads finish asynchronously, so every check on fetched data sits
 * behind AppHost.waitFor. Helpers such as search and tapDiscoverCell launch the home again, so a
 * test can hold several live pages at once.
 */
package org.peldevik.client2791147;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.peldevik.client2791147.AppHost.find;
import static org.peldevik.client2791147.AppHost.launch;
import static org.peldevik.client2791147.AppHost.next;
import static org.peldevik.client2791147.AppHost.screen;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SensorEventBuilder;

import org.peldevik.client2791147.view.CListFullView;
import org.peldevik.client2791147.view.CListGalleryView;
import org.peldevik.client2791147.view.CListGridImgTxtView;
import org.peldevik.client2791147.view.ContentShowView;

import com.baidu.mapapi.map.MapView;
import com.google.zxing.client.android.CaptureActivity;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import backend.Backend;
import unnamed.FeedItem;
import unnamed.ServerConfig;

/** A4-A12 navigation and B1-B8 list pages, from the home as a user taps through them. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	/**
	 * Set anew before each test; requests() is read as an ordered list of request strings, so its
	 * last element is the newest request.
	 */
	private Backend backend;

	@Before
	public void setUp() {
		backend = AppHost.freshStart();
	}

	/** Taps the home group of that title; returns the page the app opened for it. */
	private BaseActivity openGroup(main home, String title) {
		// The page is the activity that the home itself started, so the tap has to be made on that
		// same home instance.
		AppHost.tapGroup(home, title);
		return next(home, BaseActivity.class);
	}

	@Test
	public void a4_homeTileOpensItsListPage() {
		// This group's list is expected to be fetched with SourceID=41, which the last assertion
		// checks among the recorded requests.
		BaseActivity page = openGroup(launch(), "茶事频道");
		String text = screen(page);
		assertTrue(text, text.contains("春茶开采"));
		assertTrue(text, text.contains("普洱存放"));
		assertFalse(text, text.contains("白茶功效"));
		assertTrue(backend.requests().stream().anyMatch(r -> r.contains("/content/List") && r.contains("SourceID=41")));
	}

	@Test
	public void b1_goodsListEntryShowsTheServersRows() {
		BaseActivity page = openGroup(launch(), "新品清单");
		// The goods rows arrive after the page opens, so the first row's title is awaited before
		// the second is checked.
		AppHost.waitFor(() -> screen(page).contains("明前龙井"));
		assertTrue(screen(page).contains("竹制茶盘"));
	}

	@Test
	public void c1_aGuestOpensTheItemPageWithNoLoginPrompt() {
		main home = launch();
		// Set to -1 first so that the wait below can only pass once the item page has written the
		// cart answer back as 0.
		MyApplication.typeCode = -1;
		// Skips the home taps and navigates straight to the second item of the first configured
		// group.
		unnamed.Navigator.navigate(home, main.getConfig(home).groups.get(0).items.get(1), null);
		BaseActivity item = next(home, BaseActivity.class);
		// the cart count answers a guest's empty cart
		AppHost.waitFor(() -> MyApplication.typeCode == 0);
		// Every dialog shown during the test is checked, not only the latest, so a login prompt
		// opened and then covered by another dialog still fails the test.
		for (Dialog d : ShadowAlertDialog.getShownDialogs()) {
			assertFalse(d.isShowing() && d instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) d).getMessage()).contains("请先登录"));
		}
		assertTrue(screen(item).contains("祁门红茶"));
	}

	@Test
	public void b1_scrollingToTheEndLoadsThePageAfter() {
		BaseActivity page = openGroup(launch(), "茶事频道");
		ListView list = find(page.mainView, ListView.class);
		// The first page holds four rows.
		assertEquals(4, list.getAdapter().getCount());
		list.setSelection(3);
		// Calls the list's scroll listener with first visible 1, visible count 3 and total 4;
		// since 1 + 3 reaches 4, the end of the list counts as reached.
		shadowOf(list).getOnScrollListener().onScroll(list, 1, 3, 4);
		// The second page adds two rows, bringing the count from 4 to 6; index 5 is then the last
		// row of page two.
		AppHost.waitFor(() -> list.getAdapter().getCount() == 6);
		assertEquals("绿茶冲泡", ((FeedItem) list.getAdapter().getItem(5)).title);
		assertTrue(backend.requests().stream().anyMatch(r -> r.contains("SourceID=41") && r.contains("CurrentPage=2")));
	}

	@Test
	public void a6_subTabsSwitchTheChannelsPage() {
		BaseActivity page = openGroup(launch(), "茶事频道");
		ViewGroup tabs = page.findViewById(R.id.subtabview);
		// The channel has two sub tabs; the second one holds the forum.
		assertEquals(2, tabs.getChildCount());
		assertTrue(screen(page).contains("茶友论坛"));
		tabs.getChildAt(1).performClick();
		AppHost.waitFor(() -> screen(page).contains("品茶心得"));
		assertFalse(screen(page).contains("春茶开采"));
	}

	@Test
	public void b2_tappingARowOpensItsAction() {
		BaseActivity page = openGroup(launch(), "茶事频道");
		ListView list = find(page.mainView, ListView.class);
		// The first row's click handler starts a new page, which next takes from this list page.
		list.getChildAt(0).performClick();
		BaseActivity forum = next(page, BaseActivity.class);
		assertTrue(screen(forum), screen(forum).contains("茶具交流"));
	}

	@Test
	public void b4_forumTypeRowFiltersAndMoreRowLoadsOn() {
		BaseActivity page = openGroup(launch(), "茶事频道");
		ViewGroup tabs = page.findViewById(R.id.subtabview);
		tabs.getChildAt(1).performClick();
		AppHost.waitFor(() -> screen(page).contains("品茶心得"));
		ListView list = find(page.mainView, ListView.class);
		// In the forum tab the first row is a type row: tapping it reloads the list with the
		// request Type=21 and drops rows of other types.
		list.getChildAt(0).performClick();
		AppHost.waitFor(() -> screen(page).contains("今年的龙井"));
		assertFalse(screen(page).contains("茶具交流"));
		assertTrue(backend.requests().stream().anyMatch(r -> r.contains("SourceID=42") && r.contains("Type=21")));
		// The see-more row's label comes from resources, so the row is recognised by text rather
		// than by position.
		String more = page.getString(R.string.seemore);
		AppHost.waitFor(() -> screen(page).contains(more));
		// The last child is taken as the see-more row, and tapping it should append the rows of
		// the next page.
		list.getChildAt(list.getChildCount() - 1).performClick();
		AppHost.waitFor(() -> screen(page).contains("岩茶的岩韵"));
	}

	@Test
	public void b4_forumTabLoadsAgainAfterAFilterAndATabSwitch() {
		BaseActivity page = openGroup(launch(), "茶事频道");
		ViewGroup tabs = page.findViewById(R.id.subtabview);
		tabs.getChildAt(1).performClick();
		AppHost.waitFor(() -> screen(page).contains("品茶心得"));
		find(page.mainView, ListView.class).getChildAt(0).performClick();
		AppHost.waitFor(() -> screen(page).contains("今年的龙井"));
		// Switching away and back makes the forum tab fetch its list again.
		tabs.getChildAt(0).performClick();
		AppHost.waitFor(() -> screen(page).contains("春茶开采"));
		tabs.getChildAt(1).performClick();
		AppHost.waitFor(() -> screen(page).contains("品茶心得"));
		// The newest request must carry Type=1, so the earlier Type=21 filter is not kept after
		// the tab switch.
		String again = backend.requests().get(backend.requests().size() - 1);
		assertTrue(again, again.contains("SourceID=42") && again.contains("Type=1"));
	}

	/** Types the word into the module page's search box and taps search; returns the result page. */
	private BaseActivity search(String word) {
		// Every call opens a fresh home and discover page.
		BaseActivity discover = openGroup(launch(), "发现");
		EditText box = discover.findViewById(R.id.modulesearch_text);
		box.setText(word);
		discover.findViewById(R.id.modulesearch_btn).performClick();
		// The result list is the page that the discover page starts when the search button is
		// clicked.
		return next(discover, BaseActivity.class);
	}

	@Test
	public void a5_searchBoxListsTheServersMatches() {
		BaseActivity result = search("冲泡");
		String text = screen(result);
		assertTrue(text, text.contains("红茶冲泡"));
		assertTrue(text, text.contains("绿茶冲泡"));
		assertFalse(text, text.contains("春茶开采"));
	}

	@Test
	public void a8_emptyResultsHintGoesBackToHome() {
		// No server match for this word, so the empty hint is shown instead of rows.
		BaseActivity result = search("咖啡");
		View hint = result.findViewById(R.id.emptyHint);
		assertTrue(hint.isShown());
		assertEquals(result.getString(R.string.warnstring23), ((TextView) hint).getText().toString());
		hint.performClick();
		Intent intent = shadowOf(result).getNextStartedActivity();
		assertEquals(main.class.getName(), intent.getComponent().getClassName());
		// The home intent must carry FLAG_ACTIVITY_CLEAR_TOP, checked as a bit of the flags.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	/** Taps the cell of that title in the discover page's icon grid. */
	private BaseActivity tapDiscoverCell(String title) {
		BaseActivity discover = openGroup(launch(), "发现");
		GridView grid = find(discover.mainView, GridView.class);
		// Matches by contained text over the laid-out cells only, so a cell off screen is never
		// found.
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (AppHost.text(grid.getChildAt(i)).contains(title)) {
				grid.getChildAt(i).performClick();
				// Returns the discover page, not the opened one: callers take the started page
				// with next or the raw intent with getNextStartedActivity.
				return discover;
			}
		}
		// The message lists the whole grid text to show what cells were present.
		throw new AssertionError("no cell " + title + " in " + AppHost.text(grid));
	}

	@Test
	public void a4_moduleImageOpensItsAction() {
		BaseActivity discover = openGroup(launch(), "发现");
		// The module image acts like a cell and opens the news list.
		discover.findViewById(R.id.moduleimage_image).performClick();
		BaseActivity page = next(discover, BaseActivity.class);
		assertTrue(screen(page).contains("春茶开采"));
	}

	@Test
	public void a4_cellsDefaultActionIsTheHighlightedTab() {
		BaseActivity page = next(tapDiscoverCell("茶友天地"), BaseActivity.class);
		AppHost.waitFor(() -> screen(page).contains("品茶心得"));
		ViewGroup tabs = page.findViewById(R.id.subtabview);
		// The colour is resolved from resources so the comparison holds whatever value the theme
		// gives it.
		int current = page.getResources().getColor(R.color.submenuCurrentColor);
		// The cell's action selects the second tab, so only that tab's label takes the current
		// colour.
		assertEquals(current, find(tabs.getChildAt(1), TextView.class).getCurrentTextColor());
		assertFalse(current == find(tabs.getChildAt(0), TextView.class).getCurrentTextColor());
	}

	@Test
	public void a12_dialAndBrowserCellsSendTheirIntents() {
		// Each tapDiscoverCell call opens a new discover page, so each intent is read from its own
		// page.
		Intent dial = shadowOf(tapDiscoverCell("茶馆电话")).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:057188880000", dial.getDataString());
		Intent view = shadowOf(tapDiscoverCell("官方网站")).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://127.0.0.1/tea", view.getDataString());
	}

	@Test
	public void a12_scanCellOpensTheScannedLinkAndShareCellAsksForWeChat() {
		BaseActivity discover = tapDiscoverCell("扫码");
		Intent scan = shadowOf(discover).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		// The scanned text is a link on the app's own server, built from ServerUrl plus a page
		// path.
		String link = discover.getString(R.string.ServerUrl) + "/web/guide.html";
		// The scanner is built with the scan intent plus a SCAN_TEXT extra, so its result code and
		// intent come from the scanner's own handling of that text.
		CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, new Intent(scan).putExtra("SCAN_TEXT", link)).setup().get();
		// Feeds the scanner's result back to the discover page as if the scanner had finished and
		// returned.
		shadowOf(discover).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
		BaseActivity page = next(discover, BaseActivity.class);
		assertEquals(link, shadowOf(find(page.mainView, WebView.class)).getLastLoadedUrl());
		// the share cell (type 104) without WeChat asks to install it
		tapDiscoverCell("分享好友");
		// Taken as the latest dialog because the share cell shows it at once, without waiting.
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(discover.getString(R.string.msg_share_installwx), String.valueOf(shadowOf(ask).getMessage()));
	}

	@Test
	public void a11_appCellLaunchesTheInstalledApp() {
		// Describes the launcher query that the app cell's package is expected to be resolved
		// through.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "org.example.teafriend";
		info.activityInfo.name = "org.example.teafriend.Home";
		// Registers the resolve result so the package manager answers that intent with this
		// activity, as if the app were installed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, info);
		// The cell opens a page first, and that page starts the other app.
		BaseActivity page = next(tapDiscoverCell("茶友应用"), BaseActivity.class);
		Intent started = shadowOf(page).getNextStartedActivity();
		assertEquals("org.example.teafriend", started.getComponent().getPackageName());
		assertEquals("org.example.teafriend.Home", started.getComponent().getClassName());
	}

	@Test
	public void a11_appNotInstalledShowsAContentPageInstead() {
		BaseActivity page = next(tapDiscoverCell("茶友应用"), BaseActivity.class);
		assertNotNull(find(page.mainView, ContentShowView.class));
		// Without the registered app nothing is started, and the page shows content instead.
		assertEquals(null, shadowOf(page).getNextStartedActivity());
	}

	/** The showing dialog of that title, once it shows. */
	private static AlertDialog dialogTitled(String title) {
		// A one-element array, because the lambda can't assign a local variable; if several
		// dialogs share the title, the last one found wins.
		AlertDialog[] found = new AlertDialog[1];
		AppHost.waitFor(() -> {
			for (Dialog d : ShadowAlertDialog.getShownDialogs()) {
				if (d.isShowing() && d instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
					found[0] = (AlertDialog) d;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** The dialog now showing. */
	private static AlertDialog shownDialog() {
		// Waits until a dialog exists and is showing, since the latest one may still be a closed
		// one from earlier.
		AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Logs in on the stand-in as the app's login page does, and stores the login string as the app keeps it. */
	private void logIn(String user, String password) throws Exception {
		// Calls the server's login endpoint directly, with the user and password placed in the
		// query as given.
		java.net.URL url = new java.net.URL(RuntimeEnvironment.getApplication().getString(R.string.ServerUrl)
				+ "/passport/UserLogin.aspx?u=" + user + "&p=" + password);
		String json = new String(url.openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
		// The response JSON must carry a LoginStr string; a missing field makes get return null
		// and the test fail.
		ServerConfig.loginStr = com.google.gson.JsonParser.parseString(json).getAsJsonObject().get("LoginStr").getAsString();
		// commit writes synchronously, so the stored login string is there before the next page
		// reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("loginstr", ServerConfig.loginStr).commit();
	}

	@Test
	public void a9_serverMessageOffersItsChoices() throws Exception {
		main home = launch();
		AppHost.tapGroup(home, "会员专区");
		// Without a login the server answers this group with a message dialog whose rows are
		// choices.
		AlertDialog dialog = dialogTitled("请先登录后查看会员专区");
		assertEquals("先看茶事资讯", dialog.getListView().getAdapter().getItem(0).toString());
		// The first choice opens the news list instead of the member page.
		shadowOf(dialog).clickOnItem(0);
		BaseActivity page = next(home, BaseActivity.class);
		assertTrue(screen(page).contains("春茶开采"));
		// After logging in the same group opens the member content, proving the choice was not a
		// one-off.
		logIn("zhangsan", "123456");
		assertTrue(screen(openGroup(home, "会员专区")).contains("会员价：金骏眉"));
	}

	@Test
	public void a9_reloadRowRunsTheLoadAgain() throws Exception {
		main home = launch();
		AppHost.tapGroup(home, "会员专区");
		AlertDialog dialog = dialogTitled("请先登录后查看会员专区");
		// The retry row is the dialog's last row.
		int last = dialog.getListView().getAdapter().getCount() - 1;
		assertEquals(home.getString(R.string.retry), dialog.getListView().getAdapter().getItem(last).toString());
		// Logs in before retrying, so the repeated load succeeds and opens the member page.
		logIn("zhangsan", "123456");
		shadowOf(dialog).clickOnItem(last);
		assertTrue(screen(next(home, BaseActivity.class)).contains("会员价：金骏眉"));
	}

	@Test
	public void a10_optionCellOpensTheOptionsList() {
		main home = launch();
		GridView footer = home.findViewById(R.id.footerList);
		// The option cell is the footer grid's last child.
		footer.getChildAt(footer.getChildCount() - 1).performClick();
		OptionListActivity options = next(home, OptionListActivity.class);
		String text = screen(options);
		assertTrue(text, text.contains(options.getString(R.string.about)));
		assertTrue(text, text.contains("本地设置"));
		// No one is logged in, so the options list has no logout row.
		assertFalse(text, text.contains("注销登录"));
	}

	/** Long-presses the first row of the page and answers the confirmation with the button. */
	private void longPressFirstRow(BaseActivity page, int button) {
		ListView list = find(page.mainView, ListView.class);
		// A long press on a row asks for confirmation before deleting.
		list.getChildAt(0).performLongClick();
		AlertDialog confirm = shownDialog();
		assertEquals(page.getString(R.string.warnstring14), shadowOf(confirm).getMessage().toString());
		confirm.getButton(button).performClick();
		// Runs the main-looper work posted by the button, so the answer has taken effect when the
		// helper returns.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void b3_longPressDeleteRemovesTheRowOnTheServerToo() {
		main home = launch();
		BaseActivity page = openGroup(home, "我的收藏");
		longPressFirstRow(page, AlertDialog.BUTTON_POSITIVE);
		AppHost.waitFor(() -> !screen(page).contains("收藏：祁门红茶"));
		assertTrue(screen(page).contains("收藏：白瓷盖碗"));
		// A fresh page fetches the list again, so this checks that the delete reached the server
		// and not only the screen.
		assertFalse(screen(openGroup(home, "我的收藏")).contains("收藏：祁门红茶"));
	}

	@Test
	public void b3_cancelKeepsTheRowAndAStaleRowGetsTheServersMessage() {
		main home = launch();
		BaseActivity page = openGroup(home, "我的收藏");
		// A second page of the same list, loaded before the delete below, keeps the deleted row on
		// screen.
		BaseActivity stale = openGroup(home, "我的收藏");
		longPressFirstRow(page, AlertDialog.BUTTON_NEGATIVE);
		// Cancelling must send no delete request at all.
		assertFalse(backend.requests().stream().anyMatch(r -> r.contains("/content/ItemDel")));
		longPressFirstRow(page, AlertDialog.BUTTON_POSITIVE);
		AppHost.waitFor(() -> !screen(page).contains("收藏：祁门红茶"));
		// Deleting from the stale page asks the server to remove a row that is already gone.
		longPressFirstRow(stale, AlertDialog.BUTTON_POSITIVE);
		AppHost.waitFor(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().equals("内容不存在或已删除"));
		// The server refuses, so the stale page keeps the row.
		assertTrue(screen(stale).contains("收藏：祁门红茶"));
	}

	@Test
	public void a4_bottomBarHomeCellOpensItsList() {
		String text = screen(AppHost.openFromBottomBar(launch(), "首页"));
		assertTrue(text, text.contains("新品上架"));
	}

	@Test
	public void b5_gridLabelSortsByPrice() {
		BaseActivity page = openGroup(launch(), "新品推荐");
		GridView labels = find(page.mainView, GridView.class);
		// The product grid is the second child of the label grid's parent.
		GridView grid = (GridView) ((ViewGroup) labels.getParent()).getChildAt(1);
		assertEquals("明前龙井", ((FeedItem) grid.getAdapter().getItem(0)).title);
		assertTrue(screen(page).contains("最新"));
		// The second label sorts by price; its text view carries the click handler.
		labels.getChildAt(1).findViewById(R.id.text).performClick();
		// The first item changes to 白瓷盖碗 once the sorted list has arrived.
		AppHost.waitFor(() -> ((FeedItem) grid.getAdapter().getItem(0)).title.equals("白瓷盖碗"));
		assertEquals("金骏眉", ((FeedItem) grid.getAdapter().getItem(3)).title);
		assertTrue(backend.requests().stream().anyMatch(r -> r.contains("SourceID=11") && r.contains("Option=price")));
		refreshFromMenu(page);
		String again = backend.requests().get(backend.requests().size() - 1);
		// A refresh starts again at page 1 but keeps the price option.
		assertTrue(again, again.contains("SourceID=11") && again.contains("CurrentPage=1") && again.contains("Option=price"));
	}

	@Test
	public void b5_galleryImageTextAndFullStylesShowTheList() {
		BaseActivity page = openGroup(launch(), "茶品橱窗");
		// The first tab shows the list as a gallery; each later tab swaps in another list view.
		assertNotNull(find(page.mainView, CListGalleryView.class));
		assertTrue(screen(page).contains("明前龙井"));
		refreshFromMenu(page);
		ViewGroup tabs = page.findViewById(R.id.subtabview);
		tabs.getChildAt(1).performClick();
		// Both the new view type and a row in it must appear, since the view can be swapped in
		// before its rows arrive.
		AppHost.waitFor(() -> find(page.mainView, CListGridImgTxtView.class) != null && screen(page).contains("竹制茶盘"));
		assertTrue(screen(page).contains("价格"));
		refreshFromMenu(page);
		tabs.getChildAt(2).performClick();
		AppHost.waitFor(() -> find(page.mainView, CListFullView.class) != null && screen(page).contains("金骏眉"));
		refreshFromMenu(page);
	}

	/** The first row's follow button of the 推荐茶人 page. */
	private View followButton(BaseActivity page) {
		return find(page.mainView, ListView.class).getChildAt(0).findViewById(R.id.follow);
	}

	@Test
	public void b6_followFromARowThenUnfollow() throws Exception {
		// Logs in before the home launches so the follow request is sent for a logged-in user.
		logIn("zhangsan", "123456");
		main home = launch();
		BaseActivity page = openGroup(home, "推荐茶人");
		View button = followButton(page);
		assertEquals("关注TA", AppHost.text(button).trim());
		button.performClick();
		// The same button instance changes label once the server accepts.
		AppHost.waitFor(() -> AppHost.text(button).trim().equals("已关注"));
		// A newly opened page also shows the followed state, so the change is stored on the
		// server.
		assertEquals("已关注", AppHost.text(followButton(openGroup(home, "推荐茶人"))).trim());
		button.performClick();
		AppHost.waitFor(() -> AppHost.text(button).trim().equals("关注TA"));
		assertEquals("关注TA", AppHost.text(followButton(openGroup(home, "推荐茶人"))).trim());
	}

	@Test
	public void b6_followRefusedWithoutLoginLeavesTheButton() {
		BaseActivity page = openGroup(launch(), "推荐茶人");
		followButton(page).performClick();
		// Without a login the follow request is still sent for the first row, whose target is
		// 10005.
		AppHost.waitFor(() -> backend.requests().stream().anyMatch(r -> r.contains("WsFollowAdd") && r.contains("TargetID=10005")));
		// Lets the refused response be handled before the label is read.
		ShadowLooper.idleMainLooper();
		assertEquals("关注TA", AppHost.text(followButton(page)).trim());
	}

	/** Taps the map where the point lies, as a finger would. */
	private static void tapMap(MapView map, double lat, double lng) {
		// Degrees become integer microdegrees for GeoPoint, truncated by the cast; 30.2592 gives
		// about 30259200.
		android.graphics.Point p = map.toPixels(new GeoPoint((int) (lat * 1e6), (int) (lng * 1e6)));
		// Touches 2 pixels right of and below the point's pixel.
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x + 2, p.y + 2, 0));
		// The up follows 10 ms after the down at the same spot, which makes a tap and not a drag.
		map.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, p.x + 2, p.y + 2, 0));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void b7_mapShowsTheItemsAndASecondTapOpensTheCard() {
		BaseActivity page = openGroup(launch(), "附近茶馆");
		MapView map = find(page.mainView, MapView.class);
		assertNotNull(map);
		// The first tap on the marker shows its name on the page.
		tapMap(map, 30.2592, 120.1483);
		assertTrue(screen(page), screen(page).contains("湖畔茶馆"));
		tapMap(map, 30.2592, 120.1483);
		// A second tap on the same marker opens the card page with the item in its intent.
		Intent card = shadowOf(page).getNextStartedActivity();
		assertEquals(MapCardActivity.class.getName(), card.getComponent().getClassName());
		assertEquals("湖畔茶馆", ((FeedItem.MapItem) card.getSerializableExtra("mapitem")).name);
	}

	/** A hard shake of the phone, through the sensor manager to the page's listener. */
	private static void shake(SensorManager sensors) {
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// The reading of 20, 15 and 9.8 has a magnitude of about 26.9, since 400 + 225 + 96.04 =
		// 721.04.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {20f, 15f, 9.8f}).build());
	}

	@Test
	public void b8_eachShakeShowsTheServersNextResult() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer has to exist before the page opens, or getDefaultSensor finds none for
		// it.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		BaseActivity page = openGroup(launch(), "摇一摇");
		shake(sensors);
		AppHost.waitFor(() -> screen(page).contains("安吉白茶"));
		// The price shows with the yuan prefix from resources followed by two decimals.
		assertTrue(screen(page).contains(page.getString(R.string.yuan) + "58.00"));
		shake(sensors);
		AppHost.waitFor(() -> screen(page).contains("九曲红梅"));
		// Each shake fetches the next result page, so the second shake asks for page 2.
		assertTrue(backend.requests().stream().anyMatch(r -> r.contains("SourceID=61") && r.contains("CurrentPage=2")));
	}

	/** A finger drag to the right across the page, from x = 5 to x = 5 + distance. */
	private static void dragRight(BaseActivity page, int distance) {
		View area = page.mainView;
		area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 200, 0));
		// Ten moves split the distance with integer division; for a distance of 240, step 3 gives
		// x = 5 + 72 = 77.
		for (int step = 1; step <= 10; step++) {
			area.dispatchTouchEvent(MotionEvent.obtain(0, step * 20, MotionEvent.ACTION_MOVE, 5 + distance * step / 10, 200, 0));
		}
		// The up lands at the full distance, 220 ms after the down.
		area.dispatchTouchEvent(MotionEvent.obtain(0, 220, MotionEvent.ACTION_UP, 5 + distance, 200, 0));
	}

	private static int contentMargin(BaseActivity page) {
		// The content's left margin shows how far the page has been pulled to the right.
		return ((ViewGroup.MarginLayoutParams) page.findViewById(R.id.mainLayout).getLayoutParams()).leftMargin;
	}

	@Test
	public void a7_swipeRightPullsThePanelAndAFullPullClosesThePage() {
		main home = launch();
		BaseActivity page = openGroup(home, "茶事频道");
		// The swipe tip shows on the first visit to this page.
		assertTrue(page.findViewById(R.id.tiplayout).isShown());
		View panel = page.findViewById(R.id.leftLayout);
		int panelWidth = panel.getLayoutParams().width;
		View area = page.mainView;
		area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 200, 0));
		area.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 40, 200, 0));
		// The finger has moved 80 pixels, from x = 5 to x = 85.
		area.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_MOVE, 85, 200, 0));
		int pulled = contentMargin(page);
		assertTrue(String.valueOf(pulled), pulled > 0 && pulled < panelWidth);
		// the content moves no farther than the finger did
		assertTrue(String.valueOf(pulled), pulled <= 85 - 5);
		// The panel sits one panel width left of the content, so its right edge follows the
		// content's left edge.
		assertEquals(pulled - panelWidth, ((ViewGroup.MarginLayoutParams) panel.getLayoutParams()).leftMargin);
		area.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, 85, 200, 0));
		// A partial pull released early springs back to 0 and leaves the page open.
		AppHost.waitFor(() -> contentMargin(page) == 0);
		assertFalse(page.isFinishing());
		// A drag 40 pixels past the panel width counts as a full pull and closes the page.
		dragRight(page, panelWidth + 40);
		assertTrue(page.isFinishing());
		// the swipe tip shows once
		assertFalse(openGroup(home, "茶事频道").findViewById(R.id.tiplayout).isShown());
	}

	/**
	 * Opens the menu with the title bar's menu button, taps its refresh row and waits until the
	 * page has fetched its list again.
	 */
	private void refreshFromMenu(BaseActivity page) {
		// Counts list requests first, because the refresh is only seen as one more list request.
		long before = backend.requests().stream().filter(r -> r.contains("/content/List")).count();
		tapMenuRow(page, page.getString(R.string.refresh));
		AppHost.waitFor(() -> backend.requests().stream().filter(r -> r.contains("/content/List")).count() > before);
	}

	/** Opens the menu with the title bar's menu button and taps its row of that label. */
	private static void tapMenuRow(BaseActivity page, String label) {
		// The menu bar fills when the menu button is clicked and must then be shown.
		page.findViewById(R.id.btn_menu).performClick();
		ViewGroup menu = page.findViewById(R.id.menubar);
		assertTrue(menu.isShown());
		View row = null;
		for (int i = 0; i < menu.getChildCount(); i++) {
			// Matches by contained text; if several rows match, the last one wins.
			if (AppHost.text(menu.getChildAt(i)).contains(label)) {
				row = menu.getChildAt(i);
			}
		}
		assertNotNull(AppHost.text(menu), row);
		row.performClick();
	}

	@Test
	public void a7_menuSaveImageRowSavesThePagesPicture() {
		BaseActivity page = openGroup(launch(), "店铺资讯");
		// The menu rows are added only after the page has loaded.
		AppHost.waitFor(() -> ((ViewGroup) page.findViewById(R.id.menubar)).getChildCount() > 0);
		tapMenuRow(page, page.getString(R.string.downloadimage));
		// With no external storage mounted, saving fails with this toast.
		assertEquals(page.getString(R.string.errorstring8), ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String base = page.getString(R.string.ServerUrl);
		System.setProperty("http.proxyHost", "127.0.0.1");
		// Routes the app's HTTP downloads through the local server on the port at the end of
		// ServerUrl; a URL ending in ":8080" gives "8080".
		System.setProperty("http.proxyPort", base.substring(base.lastIndexOf(':') + 1));
		try {
			tapMenuRow(page, page.getString(R.string.downloadimage));
			String saved = page.getString(R.string.messagestring3) + "：";
			// The toast is the saved message, a full-width colon and then the file path.
			AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith(saved));
			// Deletes the saved file through the path cut from the toast.
			new java.io.File(ShadowToast.getTextOfLatestToast().substring(saved.length())).delete();
			assertTrue(backend.requests().stream().anyMatch(r -> r.contains("ImageShow") && r.contains("/img/about.png")));
		} finally {
			// Clears the proxy settings even when an assertion fails, so later tests connect
			// directly.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	@Test
	public void a7_menuRefreshRowShowsTheServersListAgain() {
		main home = launch();
		// Loaded before the delete, so this page still shows the deleted row.
		BaseActivity stale = openGroup(home, "我的收藏");
		BaseActivity page = openGroup(home, "我的收藏");
		longPressFirstRow(page, AlertDialog.BUTTON_POSITIVE);
		AppHost.waitFor(() -> !screen(page).contains("收藏：祁门红茶"));
		assertTrue(screen(stale).contains("收藏：祁门红茶"));
		// The refresh fetches the list again and drops the deleted row.
		refreshFromMenu(stale);
		AppHost.waitFor(() -> !screen(stale).contains("收藏：祁门红茶"));
		assertTrue(screen(stale).contains("收藏：白瓷盖碗"));
	}

	@Test
	public void a7_titleBackClosesThePage() {
		BaseActivity page = openGroup(launch(), "茶事频道");
		page.findViewById(R.id.btn_left).performClick();
		assertTrue(page.isFinishing());
	}
}
