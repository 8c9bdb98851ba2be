package org.peldevik.client2791147;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.peldevik.client2791147.AppHost.launch;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.graphics.drawable.BitmapDrawable;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.zxing.client.android.CaptureActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import org.peldevik.client2791147.view.WeShopAlbumView;
import org.peldevik.client2791147.view.WeShopEvaluationView;

import unnamed.ActionItem;
import unnamed.HttpHelper;
import unnamed.Navigator;
import unnamed.ServerConfig;

/** F1-F11 media and tools: through the activities and views as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

	/**
	 * Server URL from the app's resources; tests build every server address from it, and setUp
	 * reads its port from the text after the last colon.
	 */
	private String base;
	/**
	 * Fresh for each test; tests read its recorded requests() and change its settings with
	 * configure().
	 */
	private Backend backend;

	/**
	 * Runs before each test: the backend must be fresh before the proxy points at it. Storage
	 * starts mounted so the save and camera paths can run; tests that need it absent set
	 * MEDIA_REMOVED themselves.
	 */
	@Before
	public void setUp() {
		backend = AppHost.freshStart();
		base = RuntimeEnvironment.getApplication().getString(R.string.ServerUrl);
		// The hosts the code names are reached through the stand-in.
		HttpHelper.proxyHost = "127.0.0.1";
		System.setProperty("http.proxyHost", "127.0.0.1");
		// For a base that ends in ":8080", the proxy port is "8080"; this needs base to end with
		// an explicit port.
		System.setProperty("http.proxyPort", base.substring(base.lastIndexOf(':') + 1));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * The proxy settings are JVM-wide, so clearing them keeps them from reaching other test
	 * classes that run in the same JVM.
	 */
	@After
	public void tearDown() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	// ---------------------------------------------------------------- helpers

	/** Starts the activity that the last intent started by from names. */
	private static <T extends Activity> T follow(Activity from) {
		// Each call takes the intent off the shadow's queue, so a second call sees the next start;
		// null means nothing was started and fails here.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		return start(intent);
	}

	/** The intent as another activity gets it: through a Parcel, as the system passes it. */
	private static Intent parceled(Intent intent) {
		// Writing and reading back through a Parcel fails on extras that cannot be parcelled, as a
		// real activity start would.
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		// The read must start from position 0, or createFromParcel would read past the written
		// data.
		parcel.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		return copy;
	}

	/**
	 * Builds the activity named by the intent's component and runs it through create, start and
	 * resume. T is an unchecked cast, so a caller that declares the wrong activity type fails with
	 * ClassCastException where the result is assigned.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Activity> T start(Intent intent) {
		intent = parceled(intent);
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The main page's option cell, then the option list. */
	private OptionListActivity openOptions() {
		// Launches the main page, taps the footer cell that shows the option text, and returns the
		// activity that tap started.
		main home = launch();
		click(home.findViewById(R.id.footerList), home.getString(R.string.option));
		return follow(home);
	}

	/** Clicks the clickable view that holds the text. */
	private static void click(View root, String text) {
		// AppHost.byText may return a label inside a row, so the loop climbs parents until it
		// reaches the view that has the click listener.
		View view = AppHost.byText(root, text);
		assertNotNull(text, view);
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
		// Runs the work the click posted to the main looper, such as dialog showing or activity
		// starts, before the caller checks the result.
		ShadowLooper.idleMainLooper();
	}

	/** The showing dialog whose message holds the text. */
	private static AlertDialog waitForDialog(String text) {
		// A one-element array, because the lambda can only write to an effectively final holder.
		AlertDialog[] found = new AlertDialog[1];
		AppHost.waitFor(() -> {
			// Dismissed dialogs are skipped by isShowing; when several showing dialogs match, the
			// last one in the list wins.
			for (android.app.Dialog d : ShadowAlertDialog.getShownDialogs()) {
				// String.valueOf turns a null message into "null", so a dialog without a message
				// only matches text contained in "null".
				if (d.isShowing() && d instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) d).getMessage()).contains(text)) {
					found[0] = (AlertDialog) d;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	private static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** GET through this machine (the JVM's proxy setting for named hosts). */
	private static byte[] fetch(String url) throws Exception {
		// The URL's host goes through the JVM proxy settings from setUp, so named hosts reach the
		// local server as well.
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try (InputStream in = connection.getInputStream()) {
			// On an error status getInputStream throws an IOException, which fails the calling
			// test.
			return in.readAllBytes();
		}
	}

	private static String text(byte[] bytes) {
		return new String(bytes, StandardCharsets.UTF_8);
	}

	/** Opens the activity that from started for a result, then hands its result back to from. */
	private static <T extends Activity> T openForResult(Activity from, java.util.function.Consumer<T> use) {
		// Same as the three-argument form with nothing added to the intent.
		return openForResult(from, use, null);
	}

	/** As above; input adds to the intent what the opened activity is given from outside the app. */
	private static <T extends Activity> T openForResult(Activity from, java.util.function.Consumer<T> use, java.util.function.Consumer<Intent> input) {
		// Takes the start recorded by startActivityForResult; its intent is later used to match
		// the result back to the caller.
		ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
		// The same start is also queued as a plain started activity; taking it here keeps later
		// getNextStartedActivity checks, such as the null check after a cancelled scan, from
		// seeing it.
		shadowOf(from).getNextStartedActivity();
		// A copy, so input can add extras without changing started.intent, which receiveResult
		// uses to find the waiting request.
		Intent intent = new Intent(started.intent);
		if (input != null) {
			input.accept(intent);
		}
		T opened = start(intent);
		use.accept(opened);
		Intent result = shadowOf(opened).getResultIntent();
		// The result intent is parcelled as the system would pass it; a missing result stays null,
		// which is the cancel case.
		shadowOf(from).receiveResult(started.intent, shadowOf(opened).getResultCode(), result == null ? null : parceled(result));
		ShadowLooper.idleMainLooper();
		return opened;
	}

	/** The phone's pictures as a media provider serves them (_id, bucket_display_name, _data). */
	public static final class Pictures extends ContentProvider {
		/**
		 * Static so the test and the provider instance Robolectric creates share them; pictures()
		 * clears them before each use.
		 */
		static final java.util.List<String[]> rows = new java.util.ArrayList<>();
		static java.io.File dir;

		/** Adds a picture file to an album. */
		static void add(String album, byte[] bytes) throws Exception {
			// The file name and id come from the next position: with two rows, this adds IMG_3.png
			// with id "3".
			java.io.File file = new java.io.File(dir, "IMG_" + (rows.size() + 1) + ".png");
			java.nio.file.Files.write(file.toPath(), bytes);
			rows.add(new String[] {String.valueOf(rows.size() + 1), album, file.getPath()});
		}

		public boolean onCreate() {
			return true;
		}

		/**
		 * Returns the rows newest first and ignores selection and order; when args is given, only
		 * the row whose id equals args[0] is kept. With rows 1 to 3 and no args, the cursor holds
		 * 3, 2, 1.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int i = rows.size() - 1; i >= 0; i--) {
				String[] row = rows.get(i);
				if (args == null || args[0].equals(row[0])) {
					Object[] values = new Object[projection.length];
					for (int c = 0; c < projection.length; c++) {
						// Maps each requested column name to its place in the row, so the cursor's
						// columns follow the projection's order.
						values[c] = row[java.util.Arrays.asList("_id", "bucket_display_name", "_data").indexOf(projection[c])];
					}
					cursor.addRow(values);
				}
			}
			return cursor;
		}

		/** A new picture; its bytes are written through the resolver's stream for it. */
		public Uri insert(Uri uri, ContentValues values) {
			try {
				add("Camera", new byte[0]);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			Uri inserted = ContentUris.withAppendedId(uri, rows.size());
			// The last row is the one add() just wrote, so this is the new picture's file.
			java.io.File file = new java.io.File(rows.get(rows.size() - 1)[2]);
			shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(inserted, () -> {
				try {
					return new java.io.FileOutputStream(file);
				} catch (java.io.FileNotFoundException e) {
					throw new RuntimeException(e);
				}
			});
			return inserted;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			// Reports one row changed without changing anything.
			return 1;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public String getType(Uri uri) {
			return "image/png";
		}
	}

	/** The media provider with count pictures (each a served image) in album "Tea". */
	private void pictures(int count) throws Exception {
		Pictures.rows.clear();
		Pictures.dir = java.nio.file.Files.createTempDirectory("pictures").toFile();
		Robolectric.setupContentProvider(Pictures.class, "media");
		for (int i = 1; i <= count; i++) {
			Pictures.add("Tea", fetch(base + "/img/pic" + i + ".png?w=" + (10 * i)));
		}
	}

	/** Clicks the album grid's cell (0 is the camera). */
	private static void pick(BaseActivity album, int position) {
		GridView grid = AppHost.find(album.mainView, GridView.class);
		// getView with no view to reuse builds a fresh cell with the adapter's listeners, so the
		// click runs the same code a tap on the grid would.
		grid.getAdapter().getView(position, null, grid).findViewById(R.id.imgItem).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Waits for the AsyncTasks started so far (serial executor) and runs what they post. */
	private static void settleTasks() throws InterruptedException {
		java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(20, java.util.concurrent.TimeUnit.SECONDS));
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Builds an ActionItem whose sourceId repeats the url; callers change title or params where
	 * needed.
	 */
	private static ActionItem item(int type, String url) {
		ActionItem item = new ActionItem();
		item.type = type;
		item.title = "茶";
		item.url = url;
		item.sourceId = url;
		return item;
	}

	// ---------------------------------------------------------------- jobs

	@Test
	public void f7_scanOpensTheLinkItsTextNames() {
		// The scanned text is a server link, so the option list opens a page whose WebView loads
		// exactly that link.
		OptionListActivity options = openOptions();
		// What the camera reads.
		String link = base + "/media/files/manual.txt";
		scan(options, link);
		BaseActivity page = follow(options);
		assertEquals(link, shadowOf(AppHost.find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
	}

	@Test
	public void f8_updateCheckOffersTheNewerVersionAndItsDownload() throws Exception {
		OptionListActivity options = openOptions();
		// The update check sends the installed version, and the app shows a dialog naming both
		// versions.
		click(options.listView, options.getString(R.string.updatesoftware));
		AlertDialog dialog = waitForDialog(options.getString(R.string.newversion));
		String message = shadowOf(dialog).getMessage().toString();
		assertTrue(message, message.contains("1.0.0") && message.contains("1.1.0") && message.contains("左右滑动"));
		// The last request recorded is the version query, so its parameters carry the installed
		// version.
		assertTrue(backend.requests().get(backend.requests().size() - 1).contains("Version=1.0.0"));
		// OK hands the download link to an outside app via ACTION_VIEW; fetching that link proves
		// it points at the served package.
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		Intent view = shadowOf(options).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("client2791147 1.1.0", text(fetch(view.getDataString())));
	}

	@Test
	public void f1_imageOpensFullScreenAndSavesToStorage() throws Exception {
		// The viewer loads the image URL in a WebView; tapping the option text shows the controls,
		// and the save control writes the image to storage.
		main home = launch();
		AppHost.tapGroup(home, "茶园大图");
		ImageViewerActivity viewer = follow(home);
		String image = shadowOf(AppHost.find(viewer.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
		assertEquals(viewer.getString(R.string.ServerUrl) + "/img/tea.png", image);
		click(viewer.getWindow().getDecorView(), viewer.getString(R.string.option));
		assertEquals(View.VISIBLE, viewer.controls.getVisibility());
		click(viewer.controls, viewer.getString(R.string.downloadimage));
		// The save toast is this text followed by the saved file's path, which the next lines cut
		// off and read.
		String saved = viewer.getString(R.string.messagestring3) + "：";
		AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith(saved));
		java.io.File file = new java.io.File(ShadowToast.getTextOfLatestToast().substring(saved.length()));
		try {
			// The bytes the image service returns for the original must match the saved file byte
			// for byte.
			byte[] served = fetch("http://images.api.example/utility/ImageShow.ashx?ShowOrg=1&U=" + image);
			assertTrue(java.util.Arrays.equals(served, java.nio.file.Files.readAllBytes(file.toPath())));
		} finally {
			// The saved file is removed even when the comparison fails, so no file is left behind
			// in storage.
			file.delete();
		}
	}

	@Test
	public void f2_imageDialogPreviewsTheServedImageAndTapOpensTheViewer() throws Exception {
		// A 30 x 20 picture uploaded to the stand-in, served at the width asked in its own shape.
		postForm(base + "/media/upload.aspx", "cup.png", fetch(base + "/img/cup.png?w=30&h=20"));
		String image = base + "/media/files/cup.png?w=60";
		// As a form's picture (ImageClickListener) opens it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewDialogActivity.class).putExtra("SourceID", image);
		ImageViewDialogActivity dialog = start(intent);
		ImageView preview = AppHost.find(dialog.getWindow().getDecorView(), ImageView.class);
		AppHost.waitFor(() -> preview.getDrawable() != null);
		Bitmap bitmap = ((BitmapDrawable) preview.getDrawable()).getBitmap();
		assertEquals(60, bitmap.getWidth());
		assertEquals(40, bitmap.getHeight());
		// Tapping the preview opens the full-screen viewer with the same source and closes the
		// dialog.
		preview.performClick();
		Intent viewer = shadowOf(dialog).getNextStartedActivity();
		assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals(image, viewer.getStringExtra("SourceID"));
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void f3_itemPicturesSwipeWithTheirCounterAndATapCloses() {
		String[] pictures = {base + "/img/p1.png", base + "/img/p2.png", base + "/img/p3.png"};
		// As the item page's gallery (OpenAlbumItemListener) opens it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class).putExtra("isExtends", true).putExtra("piclist", pictures);
		AlbumActivity album = start(intent);
		TextView counter = album.findViewById(R.id.number);
		assertEquals("1/3", counter.getText().toString());
		Gallery gallery = album.findViewById(R.id.bigpic);
		ImageView first = gallery.getChildAt(0).findViewById(R.id.albumpic_b);
		// The icon shows until the picture, scaled by the server to the screen, arrives.
		AppHost.waitFor(() -> ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth() == album.screenWidth);
		assertEquals(album.screenHeight, ((BitmapDrawable) first.getDrawable()).getBitmap().getHeight());
		gallery.setSelection(2);
		ShadowLooper.idleMainLooper();
		assertEquals("3/3", counter.getText().toString());
		// A press and a release 50 ms later that move only 3 and 4 pixels count as a tap, which
		// closes the album.
		album.mainView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
		album.mainView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 103, 204, 0));
		assertTrue(album.isFinishing());
	}

	@Test
	public void f3_anItemWithoutPicturesOpensAnAlbumOfOneEmptyPage() {
		// A goods without pictures reads them as one empty entry (DetailData.Goods), and its
		// picture (DetailAlbumClickListener) opens the album with it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class).putExtra("isExtends", true).putExtra("piclist", new String[] {""});
		AlbumActivity album = start(intent);
		assertEquals("1/1", ((TextView) album.findViewById(R.id.number)).getText().toString());
		Gallery gallery = album.findViewById(R.id.bigpic);
		assertNotNull(gallery.getChildAt(0).findViewById(R.id.albumpic_b));
	}

	@Test
	public void f4_pictureWallShowsEveryPictureFullWidthKeepingItsShape() throws Exception {
		// The item page of the home's 招牌红茶: its description has two pictures (600x400, 300x600).
		main home = launch();
		// The second item of the home's first group is the item whose description holds the two
		// pictures.
		Navigator.navigate(home, main.getConfig(home).groups.get(0).items.get(1), null);
		BaseActivity item = (BaseActivity) AppHost.next(home);
		View more = item.findViewById(R.id.morepic);
		// The more-pictures control only becomes visible once the item's description has loaded.
		AppHost.waitFor(() -> more.getVisibility() == View.VISIBLE);
		more.performClick();
		BaseActivity page = follow(item);
		ScrollView scroll = AppHost.find(page.mainView, ScrollView.class);
		ViewGroup column = (ViewGroup) scroll.getChildAt(0);
		assertEquals(2, column.getChildCount());
		int width = page.screenWidth;
		assertEquals(width * 400 / 600, column.getChildAt(0).getLayoutParams().height);
		assertEquals(width * 600 / 300, column.getChildAt(1).getLayoutParams().height);
		for (int i = 0; i < 2; i++) {
			ImageView picture = (ImageView) column.getChildAt(i);
			AppHost.waitFor(() -> picture.getDrawable() != null);
			assertEquals(width, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
		}
	}

	@Test
	public void f5_picturesPickedFromTheAlbumAndCameraComeBackAndUpload() throws Exception {
		pictures(3);
		main home = launch();
		// The order review page (C15) of zhangsan's shipped order, as its order row opens it.
		ServerConfig.loginStr = AppHost.login("zhangsan", "123456");
		ActionItem confirm = item(234, "");
		confirm.title = "确认收货";
		confirm.params = "OID=20023";
		Navigator.navigate(home, confirm, null);
		// The order's confirm-receipt item opens the review page; this needs the login set just
		// above.
		BaseActivity review = follow(home);
		review.findViewById(R.id.add).performClick();
		BaseActivity album = openForResult(review, (BaseActivity page) -> {
			pick(page, 1);
			pick(page, 3);
			pick(page, 0);
			// The camera writes its photo where it was asked to.
			ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
			// The album gives the camera a target Uri in EXTRA_OUTPUT; the test writes the photo
			// there before reporting RESULT_OK.
			Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			try {
				java.nio.file.Files.write(java.nio.file.Paths.get(output.getPath()), fetch(base + "/img/photo.png?w=64"));
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null);
			ShadowLooper.idleMainLooper();
			// The latest toast is the failure message, so an error shown by the album is visible
			// when the count differs.
			assertEquals(ShadowToast.getTextOfLatestToast(), "3/9", AppHost.text(page.mainView).split("\n")[2]);
			click(page.mainView, page.getString(R.string.ensure));
		});
		// The album's result code must be 50000 before the review page handles the returned
		// pictures.
		assertEquals(50000, shadowOf(album).getResultCode());
		// The review shows the three pictures and uploads each to the shop server.
		GridView grid = review.findViewById(R.id.gvUpload);
		assertEquals(View.VISIBLE, grid.getVisibility());
		// The grid holds four cells: the three returned pictures and one more.
		assertEquals(4, grid.getAdapter().getCount());
		AppHost.waitFor(() -> WeShopEvaluationView.getUploadedPics(AppHost.find(review.mainView, WeShopEvaluationView.class)).size() == 3);
		String files = text(fetch(base + "/media/files"));
		// After three uploads, the server's file listing is expected to name pic3.jpg and not
		// pic4.jpg.
		assertTrue(files, files.contains("pic3.jpg") && !files.contains("pic4.jpg"));
		// With no text, the review goes with the pictures' ids and the photo-share words.
		AppHost.byText(review.mainView, "确认收货").performClick();
		AppHost.waitFor(review::isFinishing);
		String sent = backend.requests().stream().filter(r -> r.contains("WsOrderFinish")).findFirst().get();
		// The finish request must carry three picture ids, each 1, 2 or 3 and each followed by a
		// comma, and the share-photo message, because the review has no text of its own.
		assertTrue(sent, sent.matches(".*PicIds=[123],[123],[123],&.*") && sent.contains("msg=" + review.getString(R.string.sharephoto)));
	}

	/** Taps the file list's row for name (the row as the list shows it). */
	private static void tapRow(FileListActivity files, String name) {
		// The search starts at index 1, so the first entry of the list is never matched; a missing
		// name fails with the listed paths.
		java.util.List<?> paths = FileListActivity.getPaths(files);
		for (int i = 1; i < paths.size(); i++) {
			if (new java.io.File((String) paths.get(i)).getName().equals(name)) {
				View row = files.listView.getAdapter().getView(i, null, files.listView);
				row.performClick();
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError(name + " not listed in " + paths);
	}

	@Test
	public void f6_fileFromThePhoneAttachesAfterConfirming() throws Exception {
		// A file the phone keeps: the shop's manual, downloaded from the stand-in.
		java.io.File folder = java.nio.file.Files.createTempDirectory("phone").toFile();
		java.io.File manual = new java.io.File(folder, "manual.txt");
		java.nio.file.Files.write(manual.toPath(), fetch(base + "/media/files/manual.txt"));
		// As a form's file field (FilePickClickListener) opens it: the phone's root first.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileListActivity.class).putExtra("isExtends", true);
		FileListActivity files = start(intent);
		assertEquals("/", files.titleView.getText().toString());
		// Dropping the leading slash keeps an empty first segment out: "/tmp/phone1" gives "tmp"
		// then "phone1", tapped in that order.
		for (String name : folder.getPath().substring(1).split("/")) {
			tapRow(files, name);
		}
		assertEquals(folder.getPath(), files.titleView.getText().toString());
		View row = files.listView.getAdapter().getView(1, null, files.listView);
		String summary = ((TextView) row.findViewById(R.id.summary)).getText().toString();
		// The file's row summary ends with its size in bytes, taken from the copied file's length.
		assertTrue(summary, summary.endsWith(manual.length() + "字节"));
		tapRow(files, "manual.txt");
		// Cancel on the confirm dialog leaves the list open; only OK returns the file.
		press(waitForDialog(files.getString(R.string.warnstring4)), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(files.isFinishing());
		tapRow(files, "manual.txt");
		press(waitForDialog(files.getString(R.string.warnstring4)), DialogInterface.BUTTON_POSITIVE);
		assertEquals(Activity.RESULT_OK, shadowOf(files).getResultCode());
		// The chosen file's path comes back as the result intent's action, with RESULT_OK.
		assertEquals(manual.getPath(), shadowOf(files).getResultIntent().getAction());
		assertTrue(files.isFinishing());
	}

	@Test
	public void f9_videoPlaysThroughMediaPlayerAndShowsItsTime() throws Exception {
		main home = launch();
		String video = base + "/media/files/brewing.mp4";
		AppHost.tapGroup(home, "冲泡视频");
		MediaPlayerActivity screen = follow(home);
		VideoView view = AppHost.find(screen.getWindow().getDecorView(), VideoView.class);
		assertEquals(video, shadowOf(view).getVideoURIString());
		// Android's MediaPlayer, as Robolectric runs it, prepares the 65 s clip.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(65000, 0));
		MediaPlayer player = new MediaPlayer();
		player.setDataSource(video);
		player.prepare();
		shadowOf(view).setDuration(player.getDuration());
		shadowOf(view).getOnPreparedListener().onPrepared(player);
		assertTrue(player.isPlaying());
		TextView time = MediaPlayerActivity.getTimeText(screen);
		assertEquals(View.GONE, MediaPlayerActivity.getLoadingView(screen).getVisibility());
		assertEquals(View.VISIBLE, time.getVisibility());
		// Robolectric's VideoView does not follow that player: the first tap starts the view.
		ImageView button = MediaPlayerActivity.getPlayButton(screen);
		button.performClick();
		// 65000 ms is 1 min 5 s, so after the first tap the time text reads "00:00 / 01:05".
		AppHost.waitFor(() -> time.getText().toString().equals("00:00 / 01:05"));
		// The second tap pauses the view and sets the button back to the play icon.
		button.performClick();
		assertEquals(ShadowVideoView.PAUSE, shadowOf(view).getCurrentVideoState());
		assertEquals(R.drawable.video_play, shadowOf(button.getDrawable()).getCreatedFromResId());
		click(screen.getWindow().getDecorView(), screen.getString(R.string.close));
		assertTrue(screen.isFinishing());
	}

	/** A web page (type 10) with the stand-in's upload form, as Navigator opens it. */
	private BaseActivity openWebPage() {
		main home = launch();
		String page = base + "/media/files/upload.html";
		Navigator.openPage(home, "上传", page);
		BaseActivity web = follow(home);
		assertEquals(page, shadowOf(AppHost.find(web.mainView, WebView.class)).getLastLoadedUrl());
		return web;
	}

	/** What the browser engine does with a form's file: posts it as multipart. */
	private static String postForm(String url, String fileName, byte[] data) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0undary");
		try (java.io.OutputStream out = connection.getOutputStream()) {
			out.write(("--b0undary\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			out.write(data);
			out.write("\r\n--b0undary--\r\n".getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = connection.getInputStream()) {
			return text(in.readAllBytes());
		}
	}

	@Test
	public void f10_webPageFileInputGetsThePickedFileWhichUploads() throws Exception {
		BaseActivity web = openWebPage();
		WebView view = AppHost.find(web.mainView, WebView.class);
		Uri[][] given = new Uri[1][];
		// The page's <input type=file> (no accept types) asks the app for a file.
		shadowOf(view).getWebChromeClient().onShowFileChooser(view, uris -> given[0] = uris, new WebChromeClient.FileChooserParams() {
			public int getMode() { return MODE_OPEN; }
			public String[] getAcceptTypes() { return new String[] {""}; }
			public boolean isCaptureEnabled() { return false; }
			public CharSequence getTitle() { return null; }
			public String getFilenameHint() { return null; }
			public Intent createIntent() { return null; }
		});
		ShadowActivity.IntentForResult chooser = shadowOf(web).getNextStartedActivityForResult();
		Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("*/*", pick.getType());
		java.io.File photo = java.io.File.createTempFile("teapot", ".png");
		java.nio.file.Files.write(photo.toPath(), fetch(base + "/img/teapot.png?w=20"));
		shadowOf(web).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertEquals(Uri.fromFile(photo), given[0][0]);
		// The engine posts the file to the form's action; the stand-in lists it back.
		String form = text(fetch(base + "/media/files/upload.html"));
		// With DOTALL, the greedy leading ".*" captures the last action attribute in the page; a
		// page without one would come back unchanged.
		String action = form.replaceAll("(?s).*action=\"([^\"]+)\".*", "$1");
		String answer = postForm(base + action, photo.getName(), java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(given[0][0].getPath())));
		// The server's reply lists the upload's name and its size in bytes, which must match the
		// picked file.
		assertTrue(answer, answer.contains("\"Name\":\"" + photo.getName() + "\",\"Size\":" + photo.length()));
		photo.delete();
	}

	/** The page's web view starts a download of the stand-in's manual: Cancel only closes, OK opens it outside. */
	private void downloadIsConfirmedThenOpensTheServedFile(Activity page, WebView view) throws Exception {
		String file = base + "/media/files/manual.txt";
		DownloadListener download = shadowOf(view).getDownloadListener();
		download.onDownloadStart(file, "", "attachment", "text/plain", 0);
		press(waitForDialog(page.getString(R.string.warnstring3)), DialogInterface.BUTTON_NEGATIVE);
		assertNull(shadowOf(page).getNextStartedActivity());
		download.onDownloadStart(file, "", "attachment", "text/plain", 0);
		press(waitForDialog(page.getString(R.string.warnstring3)), DialogInterface.BUTTON_POSITIVE);
		Intent open = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		// The app that views it gets the stand-in's bytes.
		assertEquals("茶香小铺使用说明：冲泡水温85度。", text(fetch(open.getDataString())));
	}

	@Test
	public void f11_pageDownloadIsConfirmedThenOpensTheServedFile() throws Exception {
		BaseActivity web = openWebPage();
		downloadIsConfirmedThenOpensTheServedFile(web, AppHost.find(web.mainView, WebView.class));
	}

	@Test
	public void f11_webHomeDownloadIsConfirmedThenOpensTheServedFile() throws Exception {
		// The backend's home URL is changed before the main page is built, so main loads that web
		// page into its content WebView.
		backend.configure("HomeUrl", base + "/web/guide.html");
		main home = Robolectric.buildActivity(main.class).setup().get();
		WebView web = home.findViewById(R.id.contentwebview);
		AppHost.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		// Waits for the first load so the WebView has its download listener before the helper
		// runs.
		downloadIsConfirmedThenOpensTheServedFile(home, web);
	}

	// ---------------------------------------------------------------- rules and error paths

	@Test
	public void f1_withoutStorageSavingWarnsAndStoresNothing() throws Exception {
		// Without storage, saving shows the errorstring8 toast and never asks the image service
		// for the original.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class).putExtra("SourceID", base + "/img/tea.png");
		ImageViewerActivity viewer = start(intent);
		click(viewer.getWindow().getDecorView(), viewer.getString(R.string.option));
		click(viewer.controls, viewer.getString(R.string.downloadimage));
		// Saving may run on an AsyncTask, so the test waits for queued tasks before reading the
		// toast.
		settleTasks();
		assertEquals(viewer.getString(R.string.errorstring8), ShadowToast.getTextOfLatestToast());
		for (String request : backend.requests()) {
			assertFalse(request, request.contains("ImageShow"));
		}
	}

	@Test
	public void f5_tenthPictureShakesTheLimitAndTheCameraNeedsStorage() throws Exception {
		pictures(10);
		ActionItem item = new ActionItem();
		item.type = 200007;
		BaseActivity album = start(new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", item));
		TextView count = WeShopAlbumView.countTextOf(AppHost.find(album.mainView, WeShopAlbumView.class));
		for (int i = 1; i <= 10; i++) {
			pick(album, i);
		}
		assertEquals("9/9", count.getText().toString());
		Animation shake = WeShopAlbumView.shakeAnimationOf(AppHost.find(album.mainView, WeShopAlbumView.class));
		// List.of compares the whole list, so exactly one shake has been recorded.
		assertEquals(java.util.List.of(shake), shadowOf(count).getAnimations());
		// The camera cell at the limit shakes again and starts no camera.
		pick(album, 0);
		assertEquals(java.util.List.of(shake, shake), shadowOf(count).getAnimations());
		assertNull(shadowOf(album).getNextStartedActivity());
		pick(album, 1);
		// Picking position 1 again takes a picture out, so the count drops to "8/9".
		assertEquals("8/9", count.getText().toString());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// With storage removed, the camera cell shows the warnstring2 dialog instead of starting
		// the camera.
		pick(album, 0);
		assertNotNull(waitForDialog(album.getString(R.string.warnstring2)));
		assertNull(shadowOf(album).getNextStartedActivity());
	}

	/** Scans text through the scanner stand-in from the option list (null: the scan is cancelled). */
	private static void scan(OptionListActivity options, String text) {
		click(options.listView, "扫一扫");
		openForResult(options, (CaptureActivity capture) -> { }, text == null ? null : intent -> intent.putExtra("SCAN_TEXT", text));
	}

	@Test
	public void f7_cancelledScanOpensNothingAndPlainTextIsShown() {
		// A cancelled scan starts nothing; plain text that is not a link is shown in a dialog and
		// opens no page.
		OptionListActivity options = openOptions();
		scan(options, null);
		assertNull(shadowOf(options).getNextStartedActivity());
		scan(options, "茶香小铺 13800000001");
		assertNotNull(waitForDialog("茶香小铺 13800000001"));
		assertNull(shadowOf(options).getNextStartedActivity());
	}

	@Test
	public void f10_cancelledPickGivesThePageNoFileAndTheNextPickWorks() {
		BaseActivity web = openWebPage();
		WebView view = AppHost.find(web.mainView, WebView.class);
		java.util.List<Uri[]> given = new java.util.ArrayList<>();
		WebChromeClient.FileChooserParams images = new WebChromeClient.FileChooserParams() {
			public int getMode() { return MODE_OPEN; }
			public String[] getAcceptTypes() { return new String[] {"image/*"}; }
			public boolean isCaptureEnabled() { return false; }
			public CharSequence getTitle() { return null; }
			public String getFilenameHint() { return null; }
			public Intent createIntent() { return null; }
		};
		for (int resultCode : new int[] {Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
			shadowOf(view).getWebChromeClient().onShowFileChooser(view, given::add, images);
			ShadowActivity.IntentForResult chooser = shadowOf(web).getNextStartedActivityForResult();
			assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
			shadowOf(web).receiveResult(chooser.intent, resultCode, new Intent().setData(Uri.parse("file:///sdcard/tea.png")));
		}
		assertNull(given.get(0));
		assertEquals(Uri.parse("file:///sdcard/tea.png"), given.get(1)[0]);
	}
}
