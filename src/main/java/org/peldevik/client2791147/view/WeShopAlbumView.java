package org.peldevik.client2791147.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

import unnamed.AlbumGridAdapter;
import unnamed.AlbumInfo;
import unnamed.AlbumSelectClickListener;
import unnamed.CameraResultListener;
import unnamed.CloseAlbumListener;
import unnamed.ConfirmSelectionListener;
import unnamed.DensityUtil;
import unnamed.LoadingDialog;
import unnamed.ProgressHolder;
import unnamed.SelectedPicsAdapter;

/**
 * One picture album (type 200007, or a cover row): a grid whose first cell starts the camera, the
 * strip of picked pictures (at most 9) with their count, and buttons back to the albums, to close,
 * and to confirm. Confirm and close return result 50000; confirm adds the SelectedPics list.
 */
public class WeShopAlbumView extends LinearLayout {

	/** An album with a picked flag for each of its picIds. */
	public static final class Album extends AlbumInfo {
		private static final long serialVersionUID = 1L;
		public ArrayList<Boolean> selectedFlags = new ArrayList<Boolean>();
	}

	private BaseActivity activity;
	/** The album as the covers listed it; it is read again after a photo is taken. */
	private AlbumInfo albumSource;
	private Album album;
	/** Picked pictures (ProgressHolder); the last entry is the add tile and is not counted. */
	private ArrayList selectedPics;
	private int selectedCount;
	private String cameraPath;

	private GridView albumGrid;
	private GridView selectedGrid;
	private TextView countText;
	private AlbumGridAdapter albumAdapter;
	private SelectedPicsAdapter selectedAdapter;
	private LoadingDialog progressDialog;
	private Handler handler = new Handler();
	private Animation selectAnimation;
	private Animation shakeAnimation;

	public WeShopAlbumView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		int padding = DensityUtil.dipToPx(context, 8);

		LinearLayout topBar = new LinearLayout(context);
		topBar.setPadding(padding, padding, padding, padding);
		TextView albumsButton = new TextView(context);
		albumsButton.setText(R.string.selectalbum);
		albumsButton.setTextColor(Color.BLACK);
		albumsButton.setOnClickListener(new AlbumSelectClickListener(this));
		topBar.addView(albumsButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
		TextView closeButton = new TextView(context);
		closeButton.setText(R.string.close);
		closeButton.setTextColor(Color.BLACK);
		closeButton.setOnClickListener(new CloseAlbumListener(this));
		topBar.addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(topBar, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		albumGrid = new GridView(context);
		albumGrid.setNumColumns(4);
		addView(albumGrid, new LayoutParams(LayoutParams.FILL_PARENT, 0, 1.0f));

		LinearLayout bottomBar = new LinearLayout(context);
		bottomBar.setGravity(Gravity.CENTER_VERTICAL);
		bottomBar.setPadding(padding, padding, padding, padding);
		selectedGrid = new GridView(context);
		selectedGrid.setNumColumns(9);
		bottomBar.addView(selectedGrid, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
		countText = new TextView(context);
		countText.setTextColor(Color.BLACK);
		countText.setPadding(padding, 0, padding, 0);
		bottomBar.addView(countText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		Button confirmButton = new Button(context);
		confirmButton.setText(R.string.ensure);
		confirmButton.setOnClickListener(new ConfirmSelectionListener(this));
		bottomBar.addView(confirmButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(bottomBar, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		/* 选中与超出上限的动画 */
		selectAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		selectAnimation.setDuration(200);
		shakeAnimation = new TranslateAnimation(0, padding, 0, 0);
		shakeAnimation.setInterpolator(new CycleInterpolator(3));
		shakeAnimation.setDuration(500);
	}

	public final void bind(BaseActivity activity, AlbumInfo coverInfo, ArrayList selectedPics) {
		this.activity = activity;
		if (selectedPics == null) {
			selectedPics = new ArrayList();
			ProgressHolder addTile = new ProgressHolder();
			addTile.type = 3;
			selectedPics.add(addTile);
		}
		this.selectedPics = selectedPics;
		// Opened without a cover, the page shows the newest album.
		if (coverInfo == null) {
			ArrayList<AlbumInfo> albums = WeShopAlbumCoverView.loadAlbums(activity);
			coverInfo = albums.size() > 0 ? albums.get(0) : new AlbumInfo();
		}
		albumSource = coverInfo;
		progressDialog = LoadingDialog.create(activity);

		albumAdapter = new AlbumGridAdapter(this);
		selectedAdapter = new SelectedPicsAdapter(this);
		album = loadAlbum(this, albumSource);
		albumGrid.setAdapter(albumAdapter);
		selectedGrid.setAdapter(selectedAdapter);
		refreshAlbum(this, album, selectedPics);
		selectedCount = selectedPics.size() - 1;
		countText.setText(selectedCount + "/9");

		// The camera answers request 50001 through this listener.
		activity.setOnActivityResultListener(new CameraResultListener(this));
		activity.showTitledList(coverInfo.name, null);
	}

	public final void setData(BaseActivity activity, AlbumInfo coverInfo, ArrayList selectedPics) {
		bind(activity, coverInfo, selectedPics);
	}

	/**
	 * Reads the album named like source from the media store again, nothing picked. An album
	 * that is gone keeps only the camera entry.
	 */
	public static Album loadAlbum(WeShopAlbumView view, AlbumInfo source) {
		Album album = new Album();
		album.name = source.name;
		album.picIds.add(0);
		for (AlbumInfo info : WeShopAlbumCoverView.loadAlbums(view.activity)) {
			if (info.name.equals(source.name)) {
				album.picIds = info.picIds;
			}
		}
		for (int i = 0; i < album.picIds.size(); i++) {
			album.selectedFlags.add(false);
		}
		return album;
	}

	/** Marks the album's pictures that are in the picked list, then redraws the grid. */
	public static void refreshAlbum(WeShopAlbumView view, Album album, ArrayList selectedPics) {
		for (int i = 1; i < album.picIds.size(); i++) {
			boolean picked = false;
			for (Object pic : selectedPics) {
				if (((ProgressHolder) pic).type == 1 && ((ProgressHolder) pic).id.equals("" + album.picIds.get(i))) {
					picked = true;
				}
			}
			album.selectedFlags.set(i, picked);
		}
		view.albumAdapter.notifyDataSetChanged();
	}

	/** Reads at most max bytes of the stream and closes it. */
	public static byte[] readBytes(WeShopAlbumView view, InputStream in, int max) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while (out.size() < max && (n = in.read(buffer, 0, Math.min(buffer.length, max - out.size()))) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	/**
	 * These static helpers give the adapters and listeners access to the state. Setters return
	 * the value they assigned.
	 */
	public static BaseActivity activityOf(WeShopAlbumView view) {
		return view.activity;
	}
	public static Album albumOf(WeShopAlbumView view) {
		return view.album;
	}
	public static Album setAlbum(WeShopAlbumView view, Album album) {
		return view.album = album;
	}
	public static AlbumInfo albumSourceOf(WeShopAlbumView view) {
		return view.albumSource;
	}
	public static ArrayList selectedPicsOf(WeShopAlbumView view) {
		return view.selectedPics;
	}
	public static int setSelectedCount(WeShopAlbumView view, int count) {
		return view.selectedCount = count;
	}
	public static AlbumGridAdapter albumAdapterOf(WeShopAlbumView view) {
		return view.albumAdapter;
	}
	public static SelectedPicsAdapter selectedAdapterOf(WeShopAlbumView view) {
		return view.selectedAdapter;
	}
	public static TextView countTextOf(WeShopAlbumView view) {
		return view.countText;
	}
	/** The count shakes when a tenth picture is asked for. */
	public static TextView limitViewOf(WeShopAlbumView view) {
		return view.countText;
	}
	public static Animation selectAnimationOf(WeShopAlbumView view) {
		return view.selectAnimation;
	}
	public static Animation shakeAnimationOf(WeShopAlbumView view) {
		return view.shakeAnimation;
	}
	public static Handler handlerOf(WeShopAlbumView view) {
		return view.handler;
	}
	public static LoadingDialog progressDialogOf(WeShopAlbumView view) {
		return view.progressDialog;
	}
	public static String cameraPathOf(WeShopAlbumView view) {
		return view.cameraPath;
	}
	public static String setCameraPath(WeShopAlbumView view, String path) {
		return view.cameraPath = path;
	}
}
