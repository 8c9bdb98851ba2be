/*
 * Drives the app's content pages under Robolectric against a Backend that AppHost.freshStart
 * resets before each test, opening each page as the app does: a home tile, a link inside a page,
 * or Navigator with an ActionItem. Each test launches home, dismisses its start-up dialogs, opens
 * a page, waits for the asynchronous load, and then checks the rendered text, what the web view
 * loaded, the dialogs shown and the backend's request log. The helpers share no state beyond the
 * backend field. They walk the view tree in order, so the "first EditText" or "first ListView" a
 * test picks is the first one found in that order.
 */
package org.peldevik.client2791147;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.peldevik.client2791147.AppHost.launch;
import static org.peldevik.client2791147.AppHost.screen;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;
import unnamed.ActionItem;
import unnamed.Navigator;

/**
 * B9-B15: articles, commodity, post and person pages, web pages and server forms, opened as the
 * app opens them (a home tile, a link in a page, or Navigator with the item a tile carries).
 */
@RunWith(RobolectricTestRunner.class)
public class ContentPagesTest {

	/**
	 * Backend for the current test; its requests() log shows which server URLs the app called and
	 * in what order, and several tests index into it.
	 */
	private Backend backend;

	@Before
	public void setUp() {
		// A fresh backend per test keeps the request log and stored data from leaking between
		// tests; the message-form test expects its message to be the first one stored.
		backend = AppHost.freshStart();
	}

	private main home() {
		main activity = launch();
		// the start-up notice and first-run prompt are main's own (MainTest)
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			d.dismiss();
		}
		return activity;
	}

	/** The page the activity started next, built from the intent it sent. */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		T page = AppHost.next(from, type);
		AppHost.waitFor(() -> true);
		return page;
	}

	private static BaseActivity next(Activity from) {
		return next(from, BaseActivity.class);
	}

	/** Opens item as a tile of the home does. */
	private static BaseActivity open(main home, ActionItem item) {
		// Navigator starts the page's activity; next() then builds that started activity from the
		// intent it sent.
		Navigator.navigate(home, item, null);
		return next(home);
	}

	/**
	 * Tests use type 2 with style 0 for an article, style 2 for goods and style 3 for a post, and
	 * type 3 for a server form; an id of 0 with a sourceId addresses the item by source instead.
	 */
	private static ActionItem item(int type, int style, int id, String url, String sourceId) {
		ActionItem item = new ActionItem();
		item.type = type;
		item.style = style;
		item.id = id;
		item.url = url;
		item.sourceId = sourceId;
		return item;
	}

	private static <T extends View> List<T> all(View root, Class<T> type) {
		List<T> found = new ArrayList<>();
		collect(root, type, found);
		return found;
	}

	/**
	 * Depth-first, parent before children, with the root itself included when it matches; index 0
	 * of the result is therefore the topmost match in layout order.
	 */
	private static <T extends View> void collect(View root, Class<T> type, List<T> found) {
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				collect(((ViewGroup) root).getChildAt(i), type, found);
			}
		}
	}

	/**
	 * Matches the whole text exactly and returns the first match in tree order; callers call
	 * methods on the result directly, so missing text fails the test with a NullPointerException.
	 */
	private static View withText(View root, String text) {
		for (TextView view : all(root, TextView.class)) {
			if (view.getText().toString().equals(text)) {
				return view;
			}
		}
		return null;
	}

	private static void waitForText(Activity activity, String text) {
		AppHost.waitFor(() -> screen(activity).contains(text));
	}

	/** The message dialog showing last (progress dialogs aside), or null. */
	private static AlertDialog dialog() {
		// The loop keeps overwriting, so the newest showing dialog wins; ProgressDialog is
		// excluded because it is an AlertDialog subclass, and dismissed dialogs are skipped
		// through isShowing.
		AlertDialog shown = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) {
				shown = (AlertDialog) d;
			}
		}
		return shown;
	}

	private static AlertDialog waitForDialog() {
		AppHost.waitFor(() -> dialog() != null);
		return dialog();
	}

	private static String title(AlertDialog dialog) {
		return shadowOf(dialog).getTitle().toString();
	}

	/** A page of the stand-in, fetched as a web view would. */
	private static String fetch(Activity activity, String path) throws IOException {
		// The server base URL comes from the ServerUrl string resource, so this reads the same
		// host the app's web views load; the body is decoded as UTF-8 and try-with-resources
		// closes the stream.
		try (InputStream in = new URL(activity.getString(R.string.ServerUrl) + path).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static WebView web(BaseActivity page) {
		// First WebView in tree order; a page without one throws IndexOutOfBoundsException here.
		return all(page.mainView, WebView.class).get(0);
	}

	@Test
	public void b9_articleOpensFromHomeWithTitleBodyAndImages() {
		main home = home();
		GridView groups = home.findViewById(R.id.catall);
		// getView builds a fresh cell for position 1, which stands in as the clicked view, so the
		// grid's click listener runs as if that tile were tapped.
		groups.performItemClick(groups.getAdapter().getView(1, null, groups), 1, 1);
		BaseActivity page = next(home);
		assertEquals("关于我们", page.titleView.getText().toString());
		// Article HTML reaches the web view through loadDataWithBaseURL, so the test reads the
		// data string instead of a URL; images inside it carry the full ServerUrl prefix.
		String html = shadowOf(web(page)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("<p>茶香小铺创办于2008年，专营祁门红茶与景德镇茶具。</p>"));
		assertTrue(html, html.contains("<img src=\"" + home.getString(R.string.ServerUrl) + "/img/about_shop.png\"/>"));
		assertTrue(backend.requests().toString(), backend.requests().toString().contains("/content/Show.aspx?ModuleID=0&CataLogID=&ID=21&CurrentPage=1"));
	}

	@Test
	public void b9_reloadLinkShowsTheSectionTheServerPicks() {
		main home = home();
		BaseActivity page = open(home, item(2, 0, 21, "", "21"));
		WebView web = web(page);
		// A "reload:" link returns true, meaning the app handles it itself; the page is then
		// rebuilt with the section the server returns, so the old text must be gone.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "reload:|2"));
		AppHost.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL().data.contains("门店地址：安徽省黄山市祁门县茶乡路8号。"));
		assertFalse(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("创办于"));
	}

	/** Taps the entry of the page's options menu (the toolbar's option button opens it). */
	private static void menu(BaseActivity page, String title) {
		// The menu is read back from the shadow, and invoke() runs the item's selection handler; a
		// title not in the menu fails with an AssertionError.
		page.openOptionsMenu();
		android.view.Menu menu = shadowOf(page).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getTitle().toString().equals(title)) {
				((com.android.internal.view.menu.MenuItemImpl) menu.getItem(i)).invoke();
				return;
			}
		}
		throw new AssertionError("no menu entry " + title);
	}

	@Test
	public void b9_readerMenuSetsTextSizeAndHidesImages() {
		main home = home();
		BaseActivity page = open(home, item(2, 0, 21, "", "21"));
		WebView web = web(page);
		// The article starts at 14px; choosing item index 2 in the size dialog sets 22px.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("font-size:14px"));
		menu(page, page.getString(R.string.seltextsize));
		shadowOf(waitForDialog()).clickOnItem(2);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("font-size:22px"));
		// Turning images off rebuilds the page CSS, and the checks after it confirm the chosen
		// 22px size survives the rebuild.
		menu(page, page.getString(R.string.showpic_off));
		AppHost.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL().data.contains("img{display:none}"));
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("font-size:22px"));
	}

	@Test
	public void b9_titleBarMenuRefreshRowReloadsThePage() {
		BaseActivity page = open(home(), item(2, 0, 22, "", "22"));
		WebView web = web(page);
		page.findViewById(R.id.btn_menu).performClick();
		ViewGroup menu = page.findViewById(R.id.menubar);
		assertTrue(menu.isShown());
		// AppHost.text ends each text with a newline, so the first row of the menu bar must hold
		// exactly the refresh label.
		assertEquals(page.getString(R.string.refresh) + "\n", AppHost.text(menu.getChildAt(0)));
		menu.getChildAt(0).performClick();
		assertEquals(1, shadowOf(web).getReloadInvocations());
	}

	@Test
	public void b9_b10_missingPagesShowTheServersReason() {
		main home = home();
		// An unknown source id opens no page; only the server's reason appears in a message
		// dialog.
		Navigator.navigate(home, item(2, 0, 0, "", "99"), null);
		assertEquals("文章不存在或已下架", shadowOf(waitForDialog()).getMessage().toString());
		dialog().dismiss();
		BaseActivity goods = open(home, item(2, 2, 999, "goods/999", ""));
		AlertDialog error = waitForDialog();
		assertEquals("页面不存在", title(error));
		assertEquals("[重试, 关闭]", java.util.Arrays.toString(shadowOf(error).getItems()));
		// The request count is taken before tapping retry, so get(requests) is the first request
		// the retry made, and it must ask for the same goods again while the page stays open.
		int requests = backend.requests().size();
		shadowOf(error).clickOnItem(0);
		AppHost.waitFor(() -> backend.requests().size() > requests && dialog() != null);
		assertTrue(backend.requests().get(requests).contains("/content/Detail.aspx?Source=goods/999&ID=999"));
		assertFalse(goods.isFinishing());
	}

	@Test
	public void b10_commodityFromArticleLinkShowsServersPricesAndBuyOpensItsForm() {
		main home = home();
		BaseActivity article = open(home, item(2, 0, 21, "", "21"));
		WebView web = web(article);
		// An "action:" link inside the article is taken over by the app and opens the goods page.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "action:0"));
		BaseActivity goods = next(article);
		waitForText(goods, "景德镇青花盖碗 ¥45.00");
		String shown = AppHost.text(goods.mainView);
		// Appending "\n" requires each expected string to end a text line, not merely appear
		// inside a longer one.
		for (String text : new String[] {"祁门红茶礼盒 250克", "¥68.00", "¥88.00", "已售30件，库存12件", "茶香小铺", "共2件商品", "茶香小铺店长", "景德镇青花盖碗 ¥45.00"}) {
			assertTrue(shown, shown.contains(text + "\n"));
		}
		((View) withText(goods.mainView, "咨询购买").getParent()).performClick();
		BaseActivity form = next(goods);
		waitForText(form, "在线留言：祁门红茶礼盒 250克");
		assertTrue(backend.requests().toString(), backend.requests().toString().contains("/action/Form.aspx?ActionID=3&ID=31&ZID=0&CataLogID=&SourceID=&GoodsID=501"));
	}

	@Test
	public void b10_soldOutGoodsFromRelatedListCannotBeBought() {
		main home = home();
		BaseActivity goods = open(home, item(2, 2, 501, "goods/501", ""));
		waitForText(goods, "景德镇青花盖碗 ¥45.00");
		ListView related = all(goods.mainView, ListView.class).get(0);
		// With header views the adapter counts them, so position getHeaderViewsCount() is the
		// first related goods row.
		related.getAdapter().getView(related.getHeaderViewsCount(), null, related).performClick();
		BaseActivity soldOut = next(goods);
		waitForText(soldOut, "已售8件，库存0件");
		View buy = (View) withText(soldOut.mainView, "已售罄").getParent();
		// A sold-out item's buy row has no click listener, and it shows no discount label.
		assertFalse(buy.hasOnClickListeners());
		assertNull(withText(soldOut.mainView, "7.7折"));
	}

	@Test
	public void b11_postShowsItsCommentsPageByPageAndItsForwards() {
		main home = home();
		BaseActivity post = open(home, item(2, 3, 0, "", "post/7"));
		waitForText(post, "查看更多");
		String shown = AppHost.text(post.mainView);
		for (String text : new String[] {"茶香小铺店长", "新到的祁门红茶，汤色红艳，香气浓郁。", "评论:3", "转发:1", "看起来不错", "欢迎品尝"}) {
			assertTrue(shown, shown.contains(text + "\n"));
		}
		assertFalse(shown, shown.contains("已下单"));
		ListView list = all(post.mainView, ListView.class).get(0);
		// The last adapter row is the "more" row; tapping it appends the next comment page, which
		// holds a comment missing from the first page, and the row then disappears.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		AppHost.waitFor(() -> AppHost.text(post.mainView).contains("已下单"));
		assertFalse(AppHost.text(post.mainView).contains("查看更多"));
		// Tapping the forward count swaps the list from comments to forwards; 500 ms of looper
		// time lets the swap run.
		withText(post.mainView, "转发:1").performClick();
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertTrue(AppHost.text(post.mainView).contains("好茶，转发\n"));
		assertFalse(AppHost.text(post.mainView).contains("已下单"));
		// the words the server links in the post's text open their goods
		TextView body = (TextView) withText(post.mainView, "新到的祁门红茶，汤色红艳，香气浓郁。");
		Spanned text = (Spanned) body.getText();
		// The server marks words in the post text as links; the first ClickableSpan must cover
		// exactly the linked words and open their goods page.
		ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
		assertEquals("祁门红茶", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
		link.onClick(body);
		waitForText(next(post), "祁门红茶礼盒 250克");
	}

	@Test
	public void b12_personPageFromPostShowsProfileCountsAndPostsThatOpen() {
		main home = home();
		BaseActivity post = open(home, item(2, 3, 0, "", "post/7"));
		waitForText(post, "来自 茶香小铺店长");
		withText(post.mainView, "来自 茶香小铺店长").performClick();
		BaseActivity person = next(post);
		waitForText(person, "祁门人，做茶二十年");
		assertEquals("茶香小铺店长", person.titleView.getText().toString());
		String shown = AppHost.text(person.mainView);
		// Each profile count precedes its label in the rendered order, followed by the follow
		// button text.
		assertTrue(shown, shown.contains("安徽 黄山\n1\n微博\n1\n关注\n1\n粉丝\n关注\n"));
		assertTrue(shown, shown.contains("新到的祁门红茶，汤色红艳，香气浓郁。\n2024-05-01 10:00\n"));
		ListView posts = all(person.mainView, ListView.class).get(0);
		posts.getAdapter().getView(0, null, posts).performClick();
		BaseActivity opened = next(person);
		waitForText(opened, "评论:3");
	}

	@Test
	public void b13_webPageLoadsTheStandInsPageAndItsAppLinkOpensTheForm() throws IOException {
		main home = home();
		String url = home.getString(R.string.ServerUrl) + "/web/guide.html";
		AppHost.tapGroup(home, "购物指南");
		BaseActivity page = next(home);
		WebView web = web(page);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		String html = fetch(home, "/web/guide.html");
		assertTrue(html, html.contains("<a href=\"actionitems:31\">在线留言</a>"));
		// The page's own URL returns false so the web view loads it normally; an "actionitems:"
		// link returns true and opens form 31 instead.
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actionitems:31"));
		BaseActivity form = next(page);
		waitForText(form, "在线留言");
		assertTrue(screen(form).contains("联系人"));
		// back with no page history closes the web page
		View toolbar = all(page.mainView, org.peldevik.client2791147.view.InnerWebView.class).get(0).toolbar;
		((ViewGroup) toolbar).getChildAt(0).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void b14_htmlModeLoadsFinishesAndConfirmsLeaving() {
		main home = home();
		String url = home.getString(R.string.ServerUrl) + "/web/guide.html";
		AppHost.tapGroup(home, "茶园漫游");
		HtmlModeActivity mode = next(home, HtmlModeActivity.class);
		AppHost.waitFor(() -> mode.webView != null);
		assertEquals(url, shadowOf(mode.webView).getLastLoadedUrl());
		// the page finishes (its cookies synced) and is reported
		shadowOf(mode.webView).getWebViewClient().onPageFinished(mode.webView, url);
		AppHost.waitFor(() -> backend.requests().stream().anyMatch(r -> r.startsWith("/utility/PageReport") && r.contains("guide.html")));
		// nothing to go back to: leaving is confirmed first, and Cancel stays
		mode.findViewById(R.id.back).performClick();
		AlertDialog confirm = waitForDialog();
		assertEquals(mode.getString(R.string.warnstring5), shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(mode.isFinishing());
	}

	@Test
	public void b14_theServersAdvertShowsOverThePageOncePerInterval() {
		main home = home();
		AppHost.tapGroup(home, "茶园漫游");
		HtmlModeActivity mode = next(home, HtmlModeActivity.class);
		View advert = HtmlModeActivity.getAdvView(mode);
		AppHost.waitFor(advert::isShown);
		assertTrue(((android.widget.ImageView) mode.findViewById(R.id.advImg)).getDrawable() != null);
		// A touch-down on the advert hides it.
		advert.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertFalse(advert.isShown());
		// within the advert's interval the page opens without it
		AppHost.tapGroup(home, "茶园漫游");
		HtmlModeActivity again = next(home, HtmlModeActivity.class);
		AppHost.waitFor(() -> again.webView != null);
		assertFalse(HtmlModeActivity.getAdvView(again).isShown());
	}

	@Test
	public void b15_messageFormSendsItsFieldsAndTheStandInKeepsIt() throws IOException {
		main home = home();
		BaseActivity form = open(home, item(3, 0, 31, "", ""));
		waitForText(form, "联系人");
		List<EditText> edits = all(form.mainView, EditText.class);
		// Field order follows layout order: the first EditText is the contact name and the second
		// is the message.
		edits.get(0).setText("王五");
		edits.get(1).setText("想买两盒红茶");
		List<CheckBox> boxes = all(form.mainView, CheckBox.class);
		// Ticking boxes 0 and 2 sends their values joined with commas, each followed by a comma,
		// as the Topic check below shows.
		boxes.get(0).performClick();
		boxes.get(2).performClick();
		List<Spinner> spinners = all(form.mainView, Spinner.class);
		assertEquals("黄山", spinners.get(1).getAdapter().getItem(0));
		// Picking province index 1 reloads the city spinner from the server, so the test waits for
		// the new first city.
		spinners.get(0).setSelection(1);
		AppHost.waitFor(() -> spinners.get(1).getAdapter().getItem(0).equals("杭州"));
		// leaving the page saves what was typed and picked, by field title
		Bundle saved = new Bundle();
		// Saved state is keyed by field title: text fields store their text and spinners their
		// selected index, 1 here.
		form.onSaveInstanceState(saved);
		assertEquals("王五", saved.getString("联系人"));
		assertEquals(1, saved.getInt("省份"));
		withText(form.mainView, "提交").performClick();
		assertEquals("王五，您的留言已提交，是第1条留言", title(waitForDialog()));
		String sent = backend.requests().get(backend.requests().size() - 1);
		assertTrue(sent, sent.contains("ButtonID=3101&Name=王五&Msg=想买两盒红茶&Province=zj&City=hz&Topic=tea,ship,"));
		// The guide page's customer count reflects the stored message, so the submit reached the
		// backend's data and not just its log.
		assertTrue(fetch(home, "/web/guide.html").contains("已有1位顾客"));
	}

	@Test
	public void b15_refusedSubmitShowsTheReasonAndRefreshBuildsTheFormOnce() {
		main home = home();
		BaseActivity form = open(home, item(3, 0, 31, "", ""));
		waitForText(form, "联系人");
		// Submitting an empty form is refused; the dialog title carries the server's reason and
		// offers refresh or close.
		withText(form.mainView, "提交").performClick();
		AlertDialog refused = waitForDialog();
		assertEquals("请填写联系人", title(refused));
		assertEquals("[刷新, 关闭]", java.util.Arrays.toString(shadowOf(refused).getItems()));
		int requests = backend.requests().size();
		shadowOf(refused).clickOnItem(0);
		// Refresh rebuilds the form from the server; the counts of two EditTexts and three
		// CheckBoxes, the same as the first build, show the fields were replaced and not added a
		// second time.
		AppHost.waitFor(() -> backend.requests().size() > requests && withText(form.mainView, "提交") != null);
		assertEquals(2, all(form.mainView, EditText.class).size());
		assertEquals(3, all(form.mainView, CheckBox.class).size());
	}

	@Test
	public void b15_commentFormCutsTextAt140AndTheCommentShowsOnThePost() {
		main home = home();
		BaseActivity post = open(home, item(2, 3, 0, "", "post/7"));
		waitForText(post, "写评论");
		withText(post.mainView, "写评论").performClick();
		BaseActivity form = next(post);
		waitForText(form, "0/140");
		EditText text = all(form.mainView, EditText.class).get(0);
		// 75 repetitions of a two-character string give 150 characters; the field keeps 140, the
		// counter reads 140/140, and the request carries 70 repetitions.
		text.setText("好茶".repeat(75));
		assertEquals(140, text.getText().length());
		assertTrue(screen(form).contains("140/140\n"));
		withText(form.mainView, "发送").performClick();
		AlertDialog done = waitForDialog();
		assertEquals("评论成功，共4条评论", title(done));
		String sent = backend.requests().get(backend.requests().size() - 1);
		assertTrue(sent, sent.contains("ButtonID=3201&Msg=" + "好茶".repeat(70) + "&PostID=7&"));
		// The success dialog's first item goes back to the post, which now counts 4 comments.
		shadowOf(done).clickOnItem(0);
		ShadowLooper.idleMainLooper();
		BaseActivity again = next(form);
		waitForText(again, "评论:4");
	}
}
