/*
 * Drives the comment, chat, share and friends-feed flows against a fresh backend. The tests run
 * logged in as zhangsan, whose login string and user name are written into the "login" preferences
 * before main is built. Navigation goes through its own helpers. open() sends an ActionItem
 * through Navigator. next() turns the last started intent into a BaseActivity and keeps that
 * intent in started, so tests can later feed a result back or read its extras. until() advances
 * the main looper in small steps until a condition holds. Checks compare the text on screen with
 * the backend's stored comments, messages and request log.
 */
package org.peldevik.client2791147;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.peldevik.client2791147.AppHost.api;
import static org.peldevik.client2791147.AppHost.find;
import static org.peldevik.client2791147.AppHost.login;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import org.peldevik.client2791147.component.MySendMessage;
import org.peldevik.client2791147.component.XListView;
import org.peldevik.client2791147.view.WeShopCommentListView;
import org.peldevik.client2791147.view.WeShopDetailPageView;

import backend.Backend;
import unnamed.ActionItem;
import unnamed.Navigator;
import unnamed.ServerConfig;

/** E1-E10 comments, messages, sharing and the friends' feed, as zhangsan from the start. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

	/**
	 * Type 220 opens this comment list for item 1001 of shop 1; most comment-list tests reuse it.
	 */
	private static final String COMMENTS = "Comments?Type=1&ItemID=1001&ShopID=1";

	private Backend backend;
	private main home;
	/** The intent of the page next() built last. */
	private Intent started;

	@Before
	public void setUp() throws Exception {
		backend = AppHost.freshStart();
		String loginStr = login("zhangsan", "123456");
		// The preferences must be written before main is built, because the activity reads them
		// when it starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit()
				.putString("loginstr", loginStr).putString("username", "zhangsan").commit();
		home = Robolectric.buildActivity(main.class).setup().get();
		// The footer list becomes visible once the home has loaded, so every test starts from a
		// ready home.
		until(() -> home.findViewById(R.id.footerList).isShown());
	}

	@Test
	public void e1_commentsListAndLoadMore() {
		BaseActivity page = open(item(220, "评论", COMMENTS));
		XListView list = find(page.getWindow().getDecorView(), XListView.class);
		// The first page has 20 comment rows. rows() leaves out the list's header and footer.
		assertEquals(20, rows(list).getCount());
		assertTrue(AppHost.text(row(list, 0)).startsWith("chaxiang\n"));
		assertTrue(AppHost.text(list).contains("欢迎常来"));
		// The footer loads the next page; its 2 extra comments bring the total to 22.
		footer(list).performClick();
		until(() -> rows(list).getCount() == 22);
		// Scrolling to the end lays out the last rows, so their text can be found.
		list.setSelection(list.getCount() - 1);
		until(() -> AppHost.text(list).contains("茶汤红亮，回甘明显"));
	}

	@Test
	public void e1_aCommentWrittenElsewhereReloadsTheShopsNewestPage() throws Exception {
		BaseActivity page = open(item(220, "评论", COMMENTS));
		XListView list = find(page.getWindow().getDecorView(), XListView.class);
		footer(list).performClick();
		until(() -> rows(list).getCount() == 22);
		// An evaluation opened from the list stores a comment and answers 222: page 1 of the shop's
		// comments, of all its items, replaces the rows.
		ActionItem evaluation = item(234, "评价", "");
		// With isComment set, navigating from the list page starts the evaluation page for a
		// result.
		evaluation.isComment = true;
		Navigator.navigate(page, evaluation, null);
		until(() -> shadowOf(page).peekNextStartedActivity() != null);
		Intent opened = shadowOf(page).getNextStartedActivity();
		// The comment is stored directly through the API as the logged-in user, as if written on
		// the evaluation page.
		api("/weshop/item/WsCommentAdd.aspx?ShopID=1&ItemID=1002&Msg=" + URLEncoder.encode("杯垫也不错", "UTF-8") + "&LoginStr=" + ServerConfig.loginStr);
		// The list page treats result 222 as a signal to reload.
		shadowOf(page).receiveResult(opened, 222, null);
		// The reload drops the second page: the count falls from 22 back to 20 and the new comment
		// appears.
		until(() -> rows(list).getCount() == 20 && AppHost.text(list).contains("杯垫也不错"));
		assertTrue(AppHost.text(row(list, 0)).startsWith("zhangsan\n"));
		assertTrue(AppHost.text(row(list, 1)).contains("杯子很精致"));
	}

	@Test
	public void e2_onlyMyCommentsThenAllAgain() {
		BaseActivity page = open(item(220, "评论", COMMENTS));
		XListView list = find(page.getWindow().getDecorView(), XListView.class);
		WeShopCommentListView view = find(page.getWindow().getDecorView(), WeShopCommentListView.class);
		WeShopCommentListView.getFilterButton(view).performClick();
		// The filter shows only the user's own comments, 2 here, and leaves out other users' rows.
		until(() -> rows(list).getCount() == 2);
		until(() -> AppHost.text(list).contains("收到了，正在品尝") && AppHost.text(list).contains("香气很足，值得推荐"));
		String screen = AppHost.text(list);
		assertFalse(screen, screen.contains("zhaoliu"));
		WeShopCommentListView.getFilterButton(view).performClick();
		// A second tap returns to all comments and the first page of 20.
		until(() -> rows(list).getCount() == 20);
	}

	@Test
	public void e2_noCommentsOfMineKeepsTheListAndSaysSo() {
		BaseActivity page = open(item(220, "评论", "Comments?Type=1&ItemID=1002&ShopID=1"));
		XListView list = find(page.getWindow().getDecorView(), XListView.class);
		WeShopCommentListView.getFilterButton(find(page.getWindow().getDecorView(), WeShopCommentListView.class)).performClick();
		// Item 1002 has no comments by this user, so the filter shows the shoperror7 toast and
		// keeps the list's single row.
		until(() -> page.getString(R.string.shoperror7).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, rows(list).getCount());
		assertTrue(AppHost.text(list).contains("杯子很精致"));
		// the filter stays on all comments, so the next tap asks for mine again
		ShadowToast.reset();
		WeShopCommentListView.getFilterButton(find(page.getWindow().getDecorView(), WeShopCommentListView.class)).performClick();
		until(() -> page.getString(R.string.shoperror7).equals(ShadowToast.getTextOfLatestToast()));
		// The last request for item 1002 still asks with self=1, so the filter did not switch.
		assertTrue(backend.requests().stream().filter(r -> r.contains("ItemID=1002")).reduce((a, b) -> b).get().contains("self=1"));
	}

	@Test
	public void e3_postCommentAndReply() throws Exception {
		BaseActivity page = open(item(220, "评论", COMMENTS));
		XListView list = find(page.getWindow().getDecorView(), XListView.class);
		WeShopCommentListView view = find(page.getWindow().getDecorView(), WeShopCommentListView.class);
		EditText edit = WeShopCommentListView.getCommentEdit(view);
		edit.setText("今天又买了一罐");
		send(view).performClick();
		until(() -> rows(list).getCount() == 21);
		// A successful send clears the input box.
		assertEquals("", edit.getText().toString());
		assertTrue(AppHost.text(row(list, 0)).startsWith("zhangsan\n"));
		assertTrue(AppHost.text(row(list, 0)).contains("今天又买了一罐"));
		// A reply to the second row (chaxiang's, comment 22 of the seed) starts with "@chaxiang:".
		row(list, 1).findViewById(R.id.menu).performClick();
		assertEquals("@chaxiang:", edit.getText().toString());
		edit.append("多谢");
		send(view).performClick();
		until(() -> rows(list).getCount() == 22);
		// The backend's newest stored comment holds the full reply text, prefix included.
		JsonObject stored = api("/weshop/item/WsCommentList.aspx?ShopID=1&ItemID=1001&CurrentPage=1&PageSize=2")
				.getAsJsonArray("Comments").get(0).getAsJsonObject();
		assertEquals("@chaxiang:多谢", stored.get("Content").getAsString());
		// The request carries the replied comment's id and its author's uid.
		assertTrue(lastRequest("WsCommentAdd").contains("ReplyID=22&ReplyUID=" + uid("chaxiang")));
	}

	@Test
	public void e3_replyWithoutItsPrefixPostsAPlainCommentAndEmptyTextIsRefused() throws Exception {
		BaseActivity page = open(item(220, "评论", COMMENTS));
		XListView list = find(page.getWindow().getDecorView(), XListView.class);
		WeShopCommentListView view = find(page.getWindow().getDecorView(), WeShopCommentListView.class);
		// The prefix is set and then overwritten. Without it the text is sent as a plain comment,
		// with ReplyID=0 and ReplyUID=0.
		row(list, 0).findViewById(R.id.menu).performClick();
		WeShopCommentListView.getCommentEdit(view).setText("不回复了");
		send(view).performClick();
		until(() -> rows(list).getCount() == 21);
		assertTrue(lastRequest("WsCommentAdd").contains("ReplyID=0&ReplyUID=0"));
		// The app sends empty text; the server refuses it and the list stays.
		send(view).performClick();
		until(() -> dialogShowing("评论内容不能为空"));
		// The refused send leaves the count at 21.
		assertEquals(21, rows(list).getCount());
	}

	@Test
	public void e4_commentAndReplyOnTheItemPage() throws Exception {
		// The item of the home's "新品推荐" group, its comments tab: the 3 newest of the seed.
		WeShopDetailPageView view = itemPage(main.getConfig(home).groups.get(0).items.get(1));
		ListView list = WeShopDetailPageView.getCommentList(view);
		// The tab shows 3 comments.
		until(() -> list.getChildCount() == 3);
		assertTrue(AppHost.text(list.getChildAt(0)).startsWith("chaxiang\n"));
		assertTrue(AppHost.text(list.getChildAt(0)).contains("欢迎常来"));
		EditText edit = WeShopDetailPageView.getCommentEdit(view);
		edit.setText("刚收到，很香");
		view.findViewById(R.id.reComment).performClick();
		until(() -> AppHost.text(list.getChildAt(0)).contains("刚收到，很香"));
		// After the post the tab still holds 3: the newest comment takes row 0 and the oldest of
		// the three drops off.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("", edit.getText().toString());
		// The former top comment has moved down to row 1.
		assertTrue(AppHost.text(list.getChildAt(1)).contains("欢迎常来"));
		// A reply to chaxiang's comment (22 of the seed) starts with "@chaxiang:".
		list.getChildAt(1).findViewById(R.id.menu).performClick();
		assertEquals("@chaxiang:", edit.getText().toString());
		edit.append("谢谢");
		view.findViewById(R.id.reComment).performClick();
		until(() -> AppHost.text(list.getChildAt(0)).contains("@chaxiang:谢谢"));
		assertTrue(lastRequest("WsCommentAdd").contains("ReplyID=22&ReplyUID=" + uid("chaxiang")));
		// The two newest stored comments come back in order: the reply first, then the plain
		// comment.
		JsonArray stored = api("/weshop/item/WsCommentList.aspx?ItemID=1001&PageSize=2").getAsJsonArray("Comments");
		assertEquals("@chaxiang:谢谢", stored.get(0).getAsJsonObject().get("Content").getAsString());
		assertEquals("刚收到，很香", stored.get(1).getAsJsonObject().get("Content").getAsString());
	}

	@Test
	public void e4_aCommentFromTheItemPageIsInTheItemsListAndItsShopsReload() {
		WeShopDetailPageView view = itemPage(main.getConfig(home).groups.get(0).items.get(1));
		ListView comments = WeShopDetailPageView.getCommentList(view);
		until(() -> comments.getChildCount() == 3);
		WeShopDetailPageView.getCommentEdit(view).setText("刚收到，很香");
		view.findViewById(R.id.reComment).performClick();
		until(() -> AppHost.text(comments.getChildAt(0)).contains("刚收到，很香"));
		// moreComment opens the item's full comment list from the detail page's activity.
		view.findViewById(R.id.moreComment).performClick();
		BaseActivity page = next(WeShopDetailPageView.getActivity(view));
		XListView list = find(page.getWindow().getDecorView(), XListView.class);
		assertTrue(AppHost.text(row(list, 0)).contains("刚收到，很香"));
		// An evaluation opened from the list answers 222: the shop's newest comments replace the rows.
		ActionItem evaluation = item(234, "评价", "");
		evaluation.isComment = true;
		Navigator.navigate(page, evaluation, null);
		until(() -> shadowOf(page).peekNextStartedActivity() != null);
		// Result 222 reloads the list from page 1, the shop's newest comments.
		shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), 222, null);
		// lisi's comment on the cup, the newest of the shop's other items.
		until(() -> AppHost.text(list).contains("杯子很精致"));
		assertTrue(AppHost.text(row(list, 0)).contains("刚收到，很香"));
	}

	@Test
	public void e4_firstCommentOfAnItemThenDeletingItShowsTheEmptyHintAgain() throws Exception {
		WeShopDetailPageView view = itemPage(item1003());
		TextView hint = view.findViewById(R.id.errortxt);
		// Item 1003 starts with no comments, so the shoperror5 hint is showing.
		assertTrue(hint.isShown());
		assertEquals(home.getString(R.string.shoperror5), hint.getText().toString());
		WeShopDetailPageView.getCommentEdit(view).setText("龙井很嫩");
		view.findViewById(R.id.reComment).performClick();
		ListView list = WeShopDetailPageView.getCommentList(view);
		// The first comment shows the list with one row and hides the hint.
		until(() -> list.isShown() && list.getChildCount() == 1);
		assertFalse(hint.isShown());
		View mine = list.getChildAt(0);
		assertTrue(AppHost.text(mine).startsWith("zhangsan\n") && AppHost.text(mine).contains("龙井很嫩"));
		mine.findViewById(R.id.btnDelete).performClick();
		until(() -> hint.isShown());
		// After the delete the adapter is empty and the hint is back.
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, api("/weshop/item/WsCommentList.aspx?ItemID=1003").getAsJsonArray("Comments").size());
	}

	@Test
	public void e4_replyWithoutItsPrefixIsPlainAndRefusalsShowTheServersMessage() throws Exception {
		WeShopDetailPageView view = itemPage(main.getConfig(home).groups.get(0).items.get(1));
		ListView list = WeShopDetailPageView.getCommentList(view);
		until(() -> list.getChildCount() == 3);
		list.getChildAt(0).findViewById(R.id.menu).performClick();
		WeShopDetailPageView.getCommentEdit(view).setText("不回复了");
		view.findViewById(R.id.reComment).performClick();
		until(() -> AppHost.text(list.getChildAt(0)).contains("不回复了"));
		assertTrue(lastRequest("WsCommentAdd").contains("ReplyID=0&ReplyUID=0"));
		// The app sends empty text; the server refuses it.
		view.findViewById(R.id.reComment).performClick();
		until(() -> dialogShowing("评论内容不能为空"));
		// My comment deleted elsewhere: its delete here shows the server's answer and the row stays.
		long id = api("/weshop/item/WsCommentList.aspx?ItemID=1001&PageSize=1").getAsJsonArray("Comments").get(0).getAsJsonObject().get("CommentId").getAsLong();
		api("/weshop/item/WsCommentDel.aspx?commentId=" + id + "&LoginStr=" + ServerConfig.loginStr);
		list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
		// The app's delete then fails on the server, whose message is shown while the row stays.
		until(() -> dialogShowing("评论不存在"));
		assertTrue(AppHost.text(list.getChildAt(0)).contains("不回复了"));
	}

	@Test
	public void e4_avatarOpensTheCommentersHomepage() throws Exception {
		WeShopDetailPageView view = itemPage(main.getConfig(home).groups.get(0).items.get(1));
		ListView list = WeShopDetailPageView.getCommentList(view);
		until(() -> list.getChildCount() == 3);
		// Row 1's avatar belongs to the author of the second-newest comment.
		list.getChildAt(1).findViewById(R.id.avatar).performClick();
		BaseActivity profile = next(WeShopDetailPageView.getActivity(view));
		// started holds the intent next() consumed, so its ActionID extra can be read after the
		// page is built.
		assertEquals(200009, started.getIntExtra("ActionID", 0));
		long zhaoliu = api("/weshop/item/WsCommentList.aspx?ItemID=1001&PageSize=2").getAsJsonArray("Comments").get(1).getAsJsonObject().get("UserId").getAsLong();
		// The "&" after the id makes sure the request names exactly this uid, not a longer number
		// that begins with it.
		assertTrue(String.valueOf(backend.requests()).contains("WsHomePage.aspx?hpUid=" + zhaoliu + "&"));
		assertTrue(AppHost.text(profile.getWindow().getDecorView()).contains("zhaoliu"));
	}

	@Test
	public void e5_approveCountsOncePerUser() throws Exception {
		// "茶友点评" opens a comment list from a home group.
		AppHost.tapGroup(home, "茶友点评");
		BaseActivity page = next(home);
		XListView list = find(page.getWindow().getDecorView(), XListView.class);
		View first = row(list, 0);
		first.findViewById(R.id.approval).performClick();
		until(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("赞 1", ((TextView) first.findViewById(R.id.approvalCount)).getText().toString());
		assertEquals(1, api("/weshop/item/WsCommentList.aspx?ShopID=1&ItemID=1001&CurrentPage=1&PageSize=1")
				.getAsJsonArray("Comments").get(0).getAsJsonObject().get("ApprovalCount").getAsInt());
		// A second approval by the same user is refused, and the count stays at 1.
		first.findViewById(R.id.approval).performClick();
		until(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("赞 1", ((TextView) first.findViewById(R.id.approvalCount)).getText().toString());
		// Offline, a tap sends nothing and leaves no loading dialog over the list.
		shadowOf((android.net.ConnectivityManager) page.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		first.findViewById(R.id.approval).performClick();
		assertFalse(WeShopCommentListView.getProgressDialog(find(page.getWindow().getDecorView(), WeShopCommentListView.class)).isShowing());
	}

	@Test
	public void e6_deleteMyCommentRemovesIt() throws Exception {
		BaseActivity page = open(item(220, "评论", COMMENTS));
		XListView list = find(page.getWindow().getDecorView(), XListView.class);
		// zhangsan's newer comment is the 8th row; only own rows offer delete.
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.btnDelete).getVisibility());
		// setSelection scrolls the list, and until(() -> true) runs one looper step so the rows
		// are laid out. row() then takes the first visible position into account.
		list.setSelection(8);
		until(() -> true);
		View mine = row(list, 7);
		assertTrue(AppHost.text(mine).contains("收到了，正在品尝"));
		mine.findViewById(R.id.btnDelete).performClick();
		// Deleting the user's own row drops the count from 20 to 19.
		until(() -> rows(list).getCount() == 19);
		assertFalse(api("/weshop/item/WsCommentList.aspx?ShopID=1&ItemID=1001&PageSize=30").toString().contains("收到了，正在品尝"));
	}

	@Test
	public void e7_latestConversationsAndAReadChatClearsItsBadge() {
		BaseActivity page = fromAccount("消息");
		ListView list = find(page.getWindow().getDecorView(), ListView.class);
		View lisi = list.getChildAt(0);
		assertEquals("lisi", text(lisi, R.id.lblContact));
		assertEquals("我带上新买的杯子", text(lisi, R.id.lblMessage));
		assertEquals("05-11 10:00", text(lisi, R.id.lblDate));
		// msgCount shows 2 unread messages from this contact.
		assertEquals("2", text(lisi, R.id.msgCount));
		assertEquals("chaxiang", text(list.getChildAt(1), R.id.lblContact));
		// The row opens the chat with lisi; coming back reloads the list, now read.
		lisi.performClick();
		BaseActivity chat = next(page);
		until(() -> AppHost.text(chat.getWindow().getDecorView()).contains("好啊"));
		// The chat's result is passed back with started, the chat intent, so the conversation list
		// reloads.
		shadowOf(page).receiveResult(started, shadowOf(chat).getResultCode(), null);
		// After the reload the first row no longer shows its unread count.
		until(() -> rows(list).getCount() == 2 && list.getChildAt(0).findViewById(R.id.msgCount).getVisibility() != View.VISIBLE);
	}

	@Test
	public void e8_chatWithSellerLoadsOlderAndSends() throws Exception {
		BaseActivity chat = open(chatItem());
		ListView list = find(chat.getWindow().getDecorView(), ListView.class);
		assertTrue(AppHost.text(list).contains("一般两天内送达"));
		list.setSelection(0);
		// Scrolling to the top loads older messages, 12 in all.
		until(() -> list.getAdapter().getCount() == 12);
		list.setSelection(0);
		until(() -> AppHost.text(list).contains("请问祁门红茶还有货吗？"));
		// That message is about an item: its icon shows the goods card.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (AppHost.text(list.getChildAt(i)).contains("请问祁门红茶还有货吗？")) {
				list.getChildAt(i).findViewById(R.id.chatAttach).performClick();
			}
		}
		until(() -> AppHost.text(chat.getWindow().getDecorView()).contains("祁门红茶\n"));
		MySendMessage bar = find(chat.getWindow().getDecorView(), MySendMessage.class);
		MySendMessage.getInputView(bar).setText("明天能到吗");
		// Child 1 of the send bar is the send button.
		bar.getChildAt(1).performClick();
		until(() -> list.getAdapter().getCount() == 13);
		assertEquals("", bar.getMessage());
		assertTrue(AppHost.text(list).contains("明天能到吗"));
		// The backend's history lists the newest message first.
		assertEquals("明天能到吗", api("/weshop/user/WsMsgHistory.aspx?toUID=" + uid("chaxiang") + "&LoginStr=" + ServerConfig.loginStr)
				.getAsJsonArray("Messages").get(0).getAsJsonObject().get("Text").getAsString());
	}

	@Test
	public void e8_timeShownOnlyAfterTwentyMinutesAndEmptyMessageRefused() throws Exception {
		BaseActivity chat = open(chatItem());
		ListView list = find(chat.getWindow().getDecorView(), ListView.class);
		MySendMessage bar = find(chat.getWindow().getDecorView(), MySendMessage.class);
		bar.setMessage("第一条");
		bar.getChildAt(1).performClick();
		until(() -> AppHost.text(list).contains("第一条"));
		bar.setMessage("第二条");
		bar.getChildAt(1).performClick();
		until(() -> AppHost.text(list).contains("第二条"));
		View first = list.getChildAt(list.getChildCount() - 2);
		View second = list.getChildAt(list.getChildCount() - 1);
		// Only the first message shows a time; the second comes within twenty minutes of it, so
		// its time is GONE.
		assertEquals(View.VISIBLE, first.findViewById(R.id.chatTime).getVisibility());
		assertEquals(View.GONE, second.findViewById(R.id.chatTime).getVisibility());
		bar.getChildAt(1).performClick();
		until(() -> dialogShowing("消息内容不能为空"));
		// The refused empty send adds no row to the count.
		assertEquals(10 + 1 + 2, list.getAdapter().getCount());
	}

	@Test
	public void e8_chatWithAnUnknownUserShowsTheServersMessage() {
		ActionItem item = item(240, "", "");
		// uid 99999 does not exist, so the server's "用户不存在" dialog shows and no chat page is
		// started.
		item.params = "&toUID=99999";
		Navigator.navigate(home, item, null);
		until(() -> dialogShowing("用户不存在"));
		assertNull(shadowOf(home).peekNextStartedActivity());
	}

	@Test
	public void e9_shareGoesThroughTheSharePageToItsForm() throws Exception {
		ShareActivity share = sharePage();
		ListView channels = find(share.getWindow().getDecorView(), ListView.class);
		// Item 2 of the three channels starts the share form.
		shadowOf(channels).performItemClick(2);
		BaseActivity form = next(share);
		EditText text = find(form.getWindow().getDecorView(), EditText.class);
		until(() -> text.isShown());
		// The form's text is the Title and the Description joined by a space.
		assertEquals("招牌红茶 祁门红茶 250克", text.getText().toString());
		// The share page finishes once it has handed off to the form.
		assertTrue(share.isFinishing());
		// lisi follows zhangsan: the share is in lisi's feed.
		JsonObject first = api("/weshop/user/WsFriendDynamic.aspx?LoginStr=" + login("lisi", "654321")).getAsJsonArray("Items").get(0).getAsJsonObject();
		assertEquals(5, first.get("Type").getAsInt());
		assertEquals("招牌红茶", first.getAsJsonObject("Share").get("Message").getAsString());
	}

	@Test
	public void e9_weChatWithoutWeChatAsksToInstallIt() {
		ShareActivity share = sharePage();
		shadowOf(find(share.getWindow().getDecorView(), ListView.class)).performItemClick(0);
		until(() -> dialogShowing(home.getString(R.string.msg_share_installwx)));
		// lastRequest returns null when no request matched, so nothing was sent to the share
		// endpoint.
		assertNull(lastRequest("share2aiidnew"));
	}

	@Test
	public void e10_friendsFeedListsFollowedUsersActivity() throws Exception {
		// The comment is added as lisi before the feed opens, so it is the newest entry.
		api("/weshop/item/WsCommentAdd.aspx?ShopID=1&ItemID=1002&Msg=" + URLEncoder.encode("买了两只", "UTF-8") + "&LoginStr=" + login("lisi", "654321"));
		BaseActivity feed = fromAccount("好友动态");
		XListView list = find(feed.getWindow().getDecorView(), XListView.class);
		// 3 likes, 8 comments and 1 share of lisi and wangwu, the newest first.
		assertEquals(12, rows(list).getCount());
		// The feed fills asynchronously, so the test waits until row 1 is laid out.
		until(() -> row(list, 1) != null);
		String comment = AppHost.text(row(list, 0));
		assertTrue(comment, comment.contains("lisi") && comment.contains("发表了评论") && comment.contains("买了两只"));
		String shared = AppHost.text(row(list, 1));
		assertTrue(shared, shared.contains("wangwu") && shared.contains("晒出了1张图片") && shared.contains("招牌红茶"));
		// The comment's picture opens that item's comments.
		row(list, 0).findViewById(R.id.image).performClick();
		BaseActivity comments = next(feed);
		until(() -> AppHost.text(comments.getWindow().getDecorView()).contains("杯子很精致"));
	}

	// ---------------------------------------------------------------- helpers

	/** The item page the action opens, on its comments tab (where the comment input is). */
	private WeShopDetailPageView itemPage(ActionItem item) {
		BaseActivity page = open(item);
		// Only the comments tab holds the comment input and list these tests use.
		page.findViewById(R.id.commentTab).performClick();
		return find(page.getWindow().getDecorView(), WeShopDetailPageView.class);
	}

	/** Item 1003, which has no comments. */
	private static ActionItem item1003() {
		ActionItem item = item(202, "西湖龙井", "");
		item.sourceId = "1003";
		return item;
	}

	/** The comment rows of a list (without its header and footer). */
	private static ListAdapter rows(ListView list) {
		// Unwrapping drops the header and footer, so the count is comment rows only. This relies
		// on the list's adapter being a HeaderViewListAdapter.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** The row view of adapter position p, when it is laid out. */
	private static View row(ListView list, int p) {
		// Worked example: with one header and first visible position 8, p=7 gives child 7 + 1 - 8
		// = 0. The result is null while that row is off screen.
		return list.getChildAt(p + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}

	private static View footer(ListView list) {
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		// The last position of the wrapping adapter is the footer; getView returns its view.
		return adapter.getView(adapter.getCount() - 1, null, list);
	}

	private static Button send(WeShopCommentListView view) {
		// The send button is child 2 of the comment box's parent layout.
		return (Button) ((ViewGroup) WeShopCommentListView.getCommentEdit(view).getParent()).getChildAt(2);
	}

	/** Whether an alert with the message is showing. */
	private static boolean dialogShowing(String message) {
		for (android.app.Dialog d : ShadowAlertDialog.getShownDialogs()) {
			// The message goes through String.valueOf so a null message becomes "null" rather than
			// throwing; dialogs shown but already dismissed are skipped.
			if (d.isShowing() && d instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
				return true;
			}
		}
		return false;
	}

	private String lastRequest(String path) {
		// Every request is scanned, so the last match wins; null means none matched.
		String found = null;
		for (String r : backend.requests()) {
			if (r.contains(path)) {
				found = r;
			}
		}
		return found;
	}

	private long uid(String name) throws Exception {
		// The uid is found among the contacts of the latest-messages list. A name not found there
		// gives 0.
		for (com.google.gson.JsonElement e : api("/weshop/user/WsMsgLast.aspx?LoginStr=" + ServerConfig.loginStr).getAsJsonArray("Payload")) {
			if (e.getAsJsonObject().get("ContactName").getAsString().equals(name)) {
				return e.getAsJsonObject().get("ContactId").getAsLong();
			}
		}
		return 0;
	}

	/** The chat with the seller chaxiang, as the personal center's "leave message" names it. */
	private ActionItem chatItem() throws Exception {
		ActionItem item = item(240, "chaxiang", "");
		// params is appended to the page's query, so it starts with "&".
		item.params = "&toUID=" + uid("chaxiang");
		return item;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The share page as the detail page's share button opens it. */
	private ShareActivity sharePage() {
		ActionItem shared = item(202, "招牌红茶", "");
		shared.id = 12;
		Intent intent = new Intent(home, ShareActivity.class);
		intent.putExtra("Title", "招牌红茶");
		// The image URL is built on the app's ServerUrl resource.
		intent.putExtra("ImageURL", home.getString(R.string.ServerUrl) + "/img/item1001.png");
		intent.putExtra("Description", "祁门红茶 250克");
		intent.putExtra("ActionItem", shared);
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
		ListView channels = find(share.getWindow().getDecorView(), ListView.class);
		// The page is ready once its three channels are laid out.
		until(() -> channels.getChildCount() == 3);
		return share;
	}

	private static ActionItem item(int type, String title, String url) {
		ActionItem item = new ActionItem();
		item.type = type;
		item.title = title;
		item.url = url;
		return item;
	}

	/** The page that an entry of the account page (the home's "我的" cell) opens. */
	private BaseActivity fromAccount(String entry) {
		BaseActivity account = AppHost.openFromBottomBar(home, "我的");
		// The entry is tapped by its visible text on the account page.
		AppHost.tap(account, entry);
		return next(account);
	}

	/** Opens the item from the home as a tap does, and the page Navigator starts for it. */
	private BaseActivity open(ActionItem item) {
		Navigator.navigate(home, item, null);
		return next(home);
	}

	/** The page the activity started (for result), built as the system would. */
	private BaseActivity next(android.app.Activity from) {
		until(() -> shadowOf(from).peekNextStartedActivity() != null);
		started = shadowOf(from).getNextStartedActivity();
		// The page is always built as BaseActivity from the started intent, whatever class that
		// intent names.
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, started).setup().get();
		// One looper step lets the new page start its first load.
		until(() -> true);
		return page;
	}

	/** Runs the main looper, its clock going on, until the condition holds (as AppHost.waitFor). */
	private static void until(BooleanSupplier condition) {
		// The 20000 ms limit is wall-clock time, independent of the looper's clock.
		long end = System.currentTimeMillis() + 20000;
		do {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Each step runs the main looper and moves its clock 50 ms forward, so delayed posts
			// also run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				// The short real sleep gives background threads time to post their results to the
				// main looper.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		} while (!condition.getAsBoolean());
	}
}
