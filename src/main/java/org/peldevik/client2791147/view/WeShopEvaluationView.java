/*
 * Builds the evaluation form for an order: a text box, a camera button, a four-column picture grid
 * that starts hidden in the same spot below the text, a count label and a submit button. bind
 * seeds the picked-picture list with one add tile and reads the phone's picture albums before
 * laying out the views. The listeners and the activity-result handler are given this view and
 * reach its state through the static helpers below. bind appends to the lists, so a rebuild goes
 * through refresh, which empties them first.
 */
package org.peldevik.client2791147.view;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

import unnamed.ActionItem;
import unnamed.ActivityResultHandler2;
import unnamed.AlbumInfo;
import unnamed.CharCountWatcher;
import unnamed.DismissClickListener3;
import unnamed.EvaluationAddClickListener;
import unnamed.PicGridAdapter;
import unnamed.ProgressHolder;
import unnamed.SubmitClickListener;

/**
 * 评价/确认收货（类型234）：填写评价（最多140字），添加手机相册中的图片（上传带进度），提交。
 */
public class WeShopEvaluationView extends LinearLayout {

	private BaseActivity activity;
	private ActionItem actionItem;
	/** The order the evaluation is for, as a query ("TID=…"). */
	private String orderParams;
	private EditText editText;
	private TextView countText;
	private ImageView addButton;
	private GridView gridView;
	private LinearLayout bottomLayout;
	private PicGridAdapter picAdapter;
	/** The picked pictures (ProgressHolder), the add tile last. */
	private ArrayList selectedPics = new ArrayList();
	/** The answers of the finished uploads (PicUploadResult). */
	private ArrayList uploadedPics = new ArrayList();
	/** The phone's picture albums. */
	private ArrayList<AlbumInfo> coverInfos = new ArrayList<AlbumInfo>();
	private InputMethodManager inputManager;
	private Handler handler = new Handler();

	public WeShopEvaluationView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * bind adds to selectedPics and coverInfos rather than replacing them; calling it a second
	 * time without refresh would leave two add tiles and each album's ids twice.
	 */
	public final void bind(BaseActivity activity, ActionItem actionItem, String orderParams) {
		this.activity = activity;
		this.actionItem = actionItem;
		this.orderParams = orderParams;
		inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The add tile starts as the only entry, with progress already at 100, so the list is
		// never empty and later pictures go before it.
		ProgressHolder addTile = new ProgressHolder();
		addTile.type = 3;
		addTile.progress = 100;
		selectedPics.add(addTile);
		// This must follow the assignment of activity, because loadAlbums queries through
		// activity's content resolver.
		loadAlbums();

		RelativeLayout content = new RelativeLayout(activity);
		// These paddings are raw pixels, not converted from dp as in the other views.
		content.setPadding(20, 20, 20, 20);
		editText = new EditText(activity);
		// The ids let the RelativeLayout rules below place views relative to the text box and the
		// camera button.
		editText.setId(R.id.txtComment);
		editText.setMinLines(4);
		editText.setGravity(Gravity.TOP);
		editText.addTextChangedListener(new CharCountWatcher(this));
		content.addView(editText, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

		addButton = new ImageView(activity);
		addButton.setId(R.id.add);
		addButton.setImageResource(R.drawable.icon_shop_camera);
		addButton.setOnClickListener(new EvaluationAddClickListener(this));
		RelativeLayout.LayoutParams addParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		addParams.addRule(RelativeLayout.BELOW, R.id.txtComment);
		content.addView(addButton, addParams);

		gridView = new GridView(activity);
		gridView.setId(R.id.gvUpload);
		gridView.setNumColumns(4);
		gridView.setVisibility(View.GONE);
		RelativeLayout.LayoutParams gridParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The grid uses the same rule as the camera button, so both sit right below the text box;
		// only one of them is meant to show at a time, and the grid starts GONE.
		gridParams.addRule(RelativeLayout.BELOW, R.id.txtComment);
		content.addView(gridView, gridParams);

		bottomLayout = new LinearLayout(activity);
		bottomLayout.setGravity(Gravity.CENTER_VERTICAL);
		countText = new TextView(activity);
		// The label text holds a "#" that is replaced by the limit, 140, so the count starts at
		// the full allowance.
		countText.setText(activity.getString(R.string.shopleftcount).replace("#", "140"));
		bottomLayout.addView(countText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		TextView submit = new TextView(activity);
		// An empty action title falls back to the evaluate string; the page title below uses the
		// same choice.
		submit.setText(actionItem.title.equals("") ? activity.getString(R.string.evaluate) : actionItem.title);
		submit.setTextColor(Color.WHITE);
		submit.setBackgroundResource(R.drawable.bg_button_shopred);
		submit.setPadding(30, 10, 30, 10);
		submit.setOnClickListener(new SubmitClickListener(this, actionItem));
		bottomLayout.addView(submit);
		RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The bottom row is placed below the camera button, not below the grid.
		bottomParams.addRule(RelativeLayout.BELOW, R.id.add);
		content.addView(bottomLayout, bottomParams);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		activity.setOnActivityResultListener(new ActivityResultHandler2(this));
		activity.showTitledList(actionItem.title.equals("") ? activity.getString(R.string.evaluate) : actionItem.title, null);
	}

	/** One album per picture folder of the phone's media store. */
	private void loadAlbums() {
		// Rows come newest first, so each album's picIds end up ordered by date added, newest
		// first.
		Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// With no cursor the album list simply stays empty.
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			// Pictures with no folder name all go into one album named by the empty string.
			String name = cursor.getString(1) == null ? "" : cursor.getString(1);
			AlbumInfo album = null;
			// Albums are only created when no match is found, so each name appears once and at
			// most one match exists.
			for (int i = 0; i < coverInfos.size(); i++) {
				if (coverInfos.get(i).name.equals(name)) {
					album = coverInfos.get(i);
				}
			}
			if (album == null) {
				album = new AlbumInfo();
				album.name = name;
				coverInfos.add(album);
			}
			album.picIds.add(Integer.valueOf(cursor.getInt(0)));
		}
		cursor.close();
	}

	/** There is text or an uploaded picture to send. */
	public static boolean canSubmit(WeShopEvaluationView view) {
		// Text counts only after trimming: "  " with no uploads gives false, while one uploaded
		// picture with empty text gives true.
		return view.editText.getText().toString().trim().length() > 0 || view.uploadedPics.size() > 0;
	}

	public static BaseActivity getActivity(WeShopEvaluationView view) {
		return view.activity;
	}

	public static View getAddButton(WeShopEvaluationView view) {
		return view.addButton;
	}

	public static View getBottomLayout(WeShopEvaluationView view) {
		return view.bottomLayout;
	}

	public static TextView getCountText(WeShopEvaluationView view) {
		return view.countText;
	}

	public static ArrayList<AlbumInfo> getCoverInfos(WeShopEvaluationView view) {
		return view.coverInfos;
	}

	public static EditText getEditText(WeShopEvaluationView view) {
		return view.editText;
	}

	public static GridView getGridView(WeShopEvaluationView view) {
		return view.gridView;
	}

	public static Handler getHandler(WeShopEvaluationView view) {
		return view.handler;
	}

	public static InputMethodManager getInputManager(WeShopEvaluationView view) {
		return view.inputManager;
	}

	public static String getOrderParams(WeShopEvaluationView view) {
		return view.orderParams;
	}

	public static PicGridAdapter getPicAdapter(WeShopEvaluationView view) {
		return view.picAdapter;
	}

	public static PicGridAdapter setAdapter(WeShopEvaluationView view, PicGridAdapter adapter) {
		return view.picAdapter = adapter;
	}

	/** The file of the media-store picture id, or null when there is none. */
	public static String getPicPath(WeShopEvaluationView view, String id) {
		// The id is bound as a selection argument to _ID, and the DATA column holds the picture's
		// file path.
		Cursor cursor = view.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, MediaStore.Images.Media._ID + "=?", new String[] { id }, null);
		String path = null;
		if (cursor != null) {
			// Only the first row is read; an unknown id leaves path null.
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}

	/** The action the page shows; refresh builds the page again from it. */
	public static ActionItem getRefreshData(WeShopEvaluationView view) {
		return view.actionItem;
	}

	public static void refresh(WeShopEvaluationView view, Object data) {
		view.removeAllViews();
		// Fresh lists are needed because bind appends the add tile and the albums again.
		view.selectedPics = new ArrayList();
		view.uploadedPics = new ArrayList();
		view.coverInfos = new ArrayList<AlbumInfo>();
		// The data is cast to ActionItem, so any other type throws ClassCastException; the stored
		// order params carry over unchanged.
		view.bind(view.activity, (ActionItem) data, view.orderParams);
	}

	public static ArrayList getSelectedPics(WeShopEvaluationView view) {
		return view.selectedPics;
	}

	public static ArrayList setSelectedPics(WeShopEvaluationView view, ArrayList pics) {
		return view.selectedPics = pics;
	}

	public static ArrayList getUploadedPics(WeShopEvaluationView view) {
		return view.uploadedPics;
	}

	public static void showMessage(WeShopEvaluationView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt)
				.setMessage(message).setNeutralButton(R.string.close, new DismissClickListener3(view)).show();
	}
}
