package org.peldevik.client2791147;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import unnamed.HttpHelper;
import unnamed.ServerConfig;

/** The host's part for the start and the tests: the backend stand-in, waiting, reading the screen. */
final class AppHost {

	/** The backend stand-in, on the port of the app's ServerUrl setting. */
	static Backend backend() {
		// The carrier proxy the code falls back to is pointed at this machine.
		HttpHelper.proxyHost = "127.0.0.1";
		String url = RuntimeEnvironment.getApplication().getString(R.string.ServerUrl);
		return Backend.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
	}

	/** The stand-in back at its seed, and the app with nobody logged in: where each test starts. */
	static Backend freshStart() {
		Backend backend = backend();
		backend.reset();
		ServerConfig.loginStr = "";
		main.isLoggedIn = false;
		MyApplication.wxEnabled = false;
		return backend;
	}

	/** Runs the main looper until the condition holds (background threads post to it). */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Asks the stand-in itself over HTTP, to see its state. */
	static JsonObject api(String pathAndQuery) throws Exception {
		String url = RuntimeEnvironment.getApplication().getString(R.string.ServerUrl) + pathAndQuery;
		try (InputStream in = new URL(url).openStream()) {
			return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	/** The stand-in's login string for this user and password. */
	static String login(String user, String password) throws Exception {
		return api("/passport/UserLogin.aspx?u=" + user + "&p=" + password).get("LoginStr").getAsString();
	}

	/** The app started as the launcher starts it, once its bottom bar shows. */
	static main launch() {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		waitFor(() -> activity.findViewById(R.id.footerList).isShown());
		return activity;
	}

	/** The page the activity opened next, started as the system would. */
	static Activity next(Activity from) {
		Intent[] intent = new Intent[1];
		waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
		Class<? extends Activity> type;
		try {
			type = Class.forName(intent[0].getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		return Robolectric.buildActivity(type, intent[0]).setup().get();
	}

	/** Waits for the activity that from started next, checks it is of this type, and starts it. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The visible text of the activity's window. */
	static String screen(Activity activity) {
		return text(activity.getWindow().getDecorView());
	}

	/** The visible text of a view tree, in order, one line each. */
	static String text(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), sb);
			}
		}
	}

	/** The first view of this class in the tree, depth first, or null. */
	static <T extends View> T find(View view, Class<T> type) {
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

	/** The first visible view showing exactly this text. */
	static View byText(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = byText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void tap(Activity activity, String text) {
		tap(activity.getWindow(), text);
	}

	static void tap(android.app.Dialog dialog, String text) {
		tap(dialog.getWindow(), text);
	}

	static void tap(android.view.Window window, String text) {
		View view = byText(window.getDecorView(), text);
		assertNotNull(text, view);
		// The text or the row around it that takes the tap.
		while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	/** A tap as the finger gives it: touch down, up, then the click the view posts. */
	static void touchTap(View view) {
		long now = android.os.SystemClock.uptimeMillis();
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
	}

	/** The bottom bar cell of that title on the home. */
	static BaseActivity openFromBottomBar(main home, String title) {
		android.widget.GridView footer = home.findViewById(R.id.footerList);
		for (int i = 0; i < footer.getChildCount(); i++) {
			if (byText(footer.getChildAt(i), title) != null) {
				footer.getChildAt(i).performClick();
			}
		}
		return (BaseActivity) next(home);
	}

	/** Taps the home group of that title. */
	static void tapGroup(main home, String title) {
		android.widget.GridView groups = home.findViewById(R.id.catall);
		for (int i = 0; i < groups.getCount(); i++) {
			if (groups.getItemAtPosition(i).equals(title)) {
				groups.performItemClick(groups.getAdapter().getView(i, null, groups), i, i);
				return;
			}
		}
		throw new AssertionError("no group " + title);
	}

	static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static void clickDialogButton(int which) {
		android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		dialog.getButton(which).performClick();
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
	}

	static String dialogMessage() {
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		return dialog instanceof android.app.AlertDialog && dialog.isShowing()
				? String.valueOf(shadowOf((android.app.AlertDialog) dialog).getMessage()) : "";
	}
}
