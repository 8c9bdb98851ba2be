package org.peldevik.client2791147;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import org.robolectric.shadows.ShadowToast;

import org.peldevik.client2791147.component.XListView;
import org.peldevik.client2791147.view.WeShopCommentListView;

import backend.Backend;
import unnamed.ActionItem;
import unnamed.Navigator;
import unnamed.ServerConfig;

/** E1-E10 comments, messages, sharing and the friends' feed, as zhangsan from the start. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

	private static final String COMMENTS = "Comments?Type=1&ShopID=1&ItemID=1001";

	private Backend backend;
	private main home;

	@Before
	public void setUp() throws Exception {
		backend = AppHost.backend();
		backend.reset();
		ServerConfig.loginStr = "";
		main.isLoggedIn = false;
		String loginStr = get("/passport/UserLogin.aspx?u=zhangsan&p=123456").get("LoginStr").getAsString();
		RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit()
				.putString("loginstr", loginStr).putString("username", "zhangsan").commit();
		home = Robolectric.buildActivity(main.class).setup().get();
		AppHost.waitFor(() -> home.findViewById(R.id.footerList).isShown());
	}

	@Test
	public void e1_commentsListAndLoadMore() {
		BaseActivity page = open(item(220, "评论", COMMENTS));
		XListView list = find(page.getWindow().getDecorView(), XListView.class);
		assertEquals(20, rows(list).getCount());
		assertTrue(AppHost.text(row(list, 0)).startsWith("chaxiang\n"));
		assertTrue(AppHost.text(list).contains("欢迎常来"));
		footer(list).performClick();
		AppHost.waitFor(() -> rows(list).getCount() == 22);
		list.setSelection(list.getCount() - 1);
		AppHost.waitFor(() -> AppHost.text(list).contains("茶汤红亮，回甘明显"));
	}

	@Test
	public void e2_onlyMyCommentsThenAllAgain() {
		BaseActivity page = open(item(220, "评论", COMMENTS));
		XListView list = find(page.getWindow().getDecorView(), XListView.class);
		WeShopCommentListView view = find(page.getWindow().getDecorView(), WeShopCommentListView.class);
		WeShopCommentListView.getFilterButton(view).performClick();
		AppHost.waitFor(() -> rows(list).getCount() == 2);
		String screen = AppHost.text(list);
		assertTrue(screen, screen.contains("收到了，正在品尝") && screen.contains("香气很足，值得推荐"));
		assertFalse(screen, screen.contains("zhaoliu"));
		WeShopCommentListView.getFilterButton(view).performClick();
		AppHost.waitFor(() -> rows(list).getCount() == 20);
	}

	@Test
	public void e2_noCommentsOfMineKeepsTheListAndSaysSo() {
		BaseActivity page = open(item(220, "评论", "Comments?Type=1&ShopID=1&ItemID=1002"));
		XListView list = find(page.getWindow().getDecorView(), XListView.class);
		WeShopCommentListView.getFilterButton(find(page.getWindow().getDecorView(), WeShopCommentListView.class)).performClick();
		AppHost.waitFor(() -> page.getString(R.string.shoperror7).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, rows(list).getCount());
		assertTrue(AppHost.text(list).contains("杯子很精致"));
	}

	@Test
	public void e3_postCommentAndReply() throws Exception {
		BaseActivity page = open(item(220, "评论", COMMENTS));
		XListView list = find(page.getWindow().getDecorView(), XListView.class);
		WeShopCommentListView view = find(page.getWindow().getDecorView(), WeShopCommentListView.class);
		EditText edit = WeShopCommentListView.getCommentEdit(view);
		edit.setText("今天又买了一罐");
		send(view).performClick();
		AppHost.waitFor(() -> rows(list).getCount() == 21);
		assertEquals("", edit.getText().toString());
		assertTrue(AppHost.text(row(list, 0)).startsWith("zhangsan\n"));
		assertTrue(AppHost.text(row(list, 0)).contains("今天又买了一罐"));
		// A reply to the second row (chaxiang's) starts with "@chaxiang:" and names that comment.
		row(list, 1).findViewById(R.id.menu).performClick();
		assertEquals("@chaxiang:", edit.getText().toString());
		edit.append("多谢");
		send(view).performClick();
		AppHost.waitFor(() -> rows(list).getCount() == 22);
		JsonObject stored = get("/weshop/item/WsCommentList.aspx?ShopID=1&ItemID=1001&CurrentPage=1&PageSize=2")
				.getAsJsonArray("Comments").get(0).getAsJsonObject();
		assertEquals("@chaxiang:多谢", stored.get("Content").getAsString());
		assertTrue(lastRequest("WsCommentAdd").contains("ReplyID=22&ReplyUID=" + uid("chaxiang")));
	}

	@Test
	public void e3_replyWithoutItsPrefixPostsAPlainCommentAndEmptyTextIsRefused() throws Exception {
		BaseActivity page = open(item(220, "评论", COMMENTS));
		XListView list = find(page.getWindow().getDecorView(), XListView.class);
		WeShopCommentListView view = find(page.getWindow().getDecorView(), WeShopCommentListView.class);
		row(list, 0).findViewById(R.id.menu).performClick();
		WeShopCommentListView.getCommentEdit(view).setText("不回复了");
		send(view).performClick();
		AppHost.waitFor(() -> rows(list).getCount() == 21);
		assertTrue(lastRequest("WsCommentAdd").contains("ReplyID=0&ReplyUID=0"));
		// The app sends empty text; the server refuses it and the list stays.
		send(view).performClick();
		AppHost.waitFor(() -> dialogShowing("评论内容不能为空"));
		assertEquals(21, rows(list).getCount());
	}

	@Test
	public void e5_approveCountsOncePerUser() throws Exception {
		BaseActivity page = open(item(222, "评论", COMMENTS));
		XListView list = find(page.getWindow().getDecorView(), XListView.class);
		View first = row(list, 0);
		first.findViewById(R.id.approval).performClick();
		AppHost.waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("赞 1", ((TextView) first.findViewById(R.id.approvalCount)).getText().toString());
		assertEquals(1, get("/weshop/item/WsCommentList.aspx?ShopID=1&ItemID=1001&CurrentPage=1&PageSize=1")
				.getAsJsonArray("Comments").get(0).getAsJsonObject().get("ApprovalCount").getAsInt());
		first.findViewById(R.id.approval).performClick();
		AppHost.waitFor(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("赞 1", ((TextView) first.findViewById(R.id.approvalCount)).getText().toString());
	}

	@Test
	public void e6_deleteMyCommentRemovesIt() throws Exception {
		BaseActivity page = open(item(220, "评论", COMMENTS));
		XListView list = find(page.getWindow().getDecorView(), XListView.class);
		// zhangsan's newer comment is the 8th row; only own rows offer delete.
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.btnDelete).getVisibility());
		list.setSelection(8);
		AppHost.waitFor(() -> true);
		View mine = row(list, 7);
		assertTrue(AppHost.text(mine).contains("收到了，正在品尝"));
		mine.findViewById(R.id.btnDelete).performClick();
		AppHost.waitFor(() -> rows(list).getCount() == 19);
		assertFalse(get("/weshop/item/WsCommentList.aspx?ShopID=1&ItemID=1001&PageSize=30").toString().contains("收到了，正在品尝"));
	}

	// ---------------------------------------------------------------- helpers

	/** The comment rows of a list (without its header and footer). */
	private static ListAdapter rows(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** The row view of adapter position p, when it is laid out. */
	private static View row(ListView list, int p) {
		return list.getChildAt(p + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}

	private static View footer(ListView list) {
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		return adapter.getView(adapter.getCount() - 1, null, list);
	}

	private static Button send(WeShopCommentListView view) {
		return (Button) ((ViewGroup) WeShopCommentListView.getCommentEdit(view).getParent()).getChildAt(2);
	}

	/** Whether an alert with the message is showing. */
	private static boolean dialogShowing(String message) {
		for (android.app.Dialog d : ShadowAlertDialog.getShownDialogs()) {
			if (d.isShowing() && d instanceof AlertDialog && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
				return true;
			}
		}
		return false;
	}

	private String lastRequest(String path) {
		String found = null;
		for (String r : backend.requests()) {
			if (r.contains(path)) {
				found = r;
			}
		}
		return found;
	}

	private long uid(String name) throws Exception {
		for (com.google.gson.JsonElement e : get("/weshop/user/WsMsgLast.aspx?LoginStr=" + ServerConfig.loginStr).getAsJsonArray("Payload")) {
			if (e.getAsJsonObject().get("ContactName").getAsString().equals(name)) {
				return e.getAsJsonObject().get("ContactId").getAsLong();
			}
		}
		return 0;
	}

	private static ActionItem item(int type, String title, String url) {
		ActionItem item = new ActionItem();
		item.type = type;
		item.title = title;
		item.url = url;
		return item;
	}

	/** Opens the item from the home as a tap does, and the page Navigator starts for it. */
	private BaseActivity open(ActionItem item) {
		Navigator.navigate(home, item, null);
		AppHost.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent intent = shadowOf(home).getNextStartedActivity();
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		AppHost.waitFor(() -> true);
		return page;
	}

	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A request to the stand-in as the app sends it. */
	private static JsonObject get(String pathAndQuery) throws Exception {
		String base = RuntimeEnvironment.getApplication().getString(R.string.ServerUrl);
		try (InputStream in = new URL(base + pathAndQuery).openStream()) {
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}
}
