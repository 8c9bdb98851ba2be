package org.peldevik.client2791147;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;
import unnamed.FeedItem;
import unnamed.ServerConfig;

/** A4-A12 navigation and B1-B8 list pages, from the home as a user taps through them. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	private Backend backend;

	@Before
	public void setUp() {
		backend = AppHost.backend();
		backend.reset();
		ServerConfig.loginStr = "";
		main.isLoggedIn = false;
	}

	private main home() {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		AppHost.waitFor(() -> activity.findViewById(R.id.footerList).isShown());
		return activity;
	}

	/** Taps the home group of that title; returns the page the app opened for it. */
	private BaseActivity openGroup(main home, String title) {
		GridView groups = home.findViewById(R.id.catall);
		for (int i = 0; i < groups.getCount(); i++) {
			if (groups.getItemAtPosition(i).equals(title)) {
				groups.performItemClick(groups.getAdapter().getView(i, null, groups), i, i);
				return next(home, BaseActivity.class);
			}
		}
		throw new AssertionError("no group " + title);
	}

	/** Waits for the activity that from started next, and starts it. */
	private <T extends Activity> T next(Activity from, Class<T> type) {
		AppHost.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static String screen(Activity activity) {
		return AppHost.text(activity.getWindow().getDecorView());
	}

	private static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void a4_homeTileOpensItsListPage() {
		BaseActivity page = openGroup(home(), "茶事频道");
		String text = screen(page);
		assertTrue(text, text.contains("春茶开采"));
		assertTrue(text, text.contains("普洱存放"));
		assertFalse(text, text.contains("白茶功效"));
		assertTrue(backend.requests().stream().anyMatch(r -> r.contains("/content/List") && r.contains("SourceID=41")));
	}

	@Test
	public void b1_scrollingToTheEndLoadsThePageAfter() {
		BaseActivity page = openGroup(home(), "茶事频道");
		ListView list = find(page.mainView, ListView.class);
		assertEquals(4, list.getAdapter().getCount());
		list.setSelection(3);
		shadowOf(list).getOnScrollListener().onScroll(list, 1, 3, 4);
		AppHost.waitFor(() -> list.getAdapter().getCount() == 6);
		assertEquals("绿茶冲泡", ((FeedItem) list.getAdapter().getItem(5)).title);
		assertTrue(backend.requests().stream().anyMatch(r -> r.contains("SourceID=41") && r.contains("CurrentPage=2")));
	}

	@Test
	public void a6_subTabsSwitchTheChannelsPage() {
		BaseActivity page = openGroup(home(), "茶事频道");
		ViewGroup tabs = page.findViewById(R.id.subtabview);
		assertEquals(2, tabs.getChildCount());
		assertTrue(screen(page).contains("茶友论坛"));
		tabs.getChildAt(1).performClick();
		AppHost.waitFor(() -> screen(page).contains("品茶心得"));
		assertFalse(screen(page).contains("春茶开采"));
	}

	@Test
	public void b2_tappingARowOpensItsAction() {
		BaseActivity page = openGroup(home(), "茶事频道");
		ListView list = find(page.mainView, ListView.class);
		list.getChildAt(0).performClick();
		BaseActivity forum = next(page, BaseActivity.class);
		assertTrue(screen(forum), screen(forum).contains("茶具交流"));
	}

	@Test
	public void b4_forumTypeRowFiltersAndMoreRowLoadsOn() {
		BaseActivity page = openGroup(home(), "茶事频道");
		ViewGroup tabs = page.findViewById(R.id.subtabview);
		tabs.getChildAt(1).performClick();
		AppHost.waitFor(() -> screen(page).contains("品茶心得"));
		ListView list = find(page.mainView, ListView.class);
		list.getChildAt(0).performClick();
		AppHost.waitFor(() -> screen(page).contains("今年的龙井"));
		assertFalse(screen(page).contains("茶具交流"));
		assertTrue(backend.requests().stream().anyMatch(r -> r.contains("SourceID=42") && r.contains("Type=21")));
		String more = page.getString(R.string.seemore);
		AppHost.waitFor(() -> screen(page).contains(more));
		list.getChildAt(list.getChildCount() - 1).performClick();
		AppHost.waitFor(() -> screen(page).contains("岩茶的岩韵"));
	}
}
