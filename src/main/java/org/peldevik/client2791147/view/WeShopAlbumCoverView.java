package org.peldevik.client2791147.view;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

import unnamed.AlbumCoverAdapter;
import unnamed.AlbumInfo;
import unnamed.ProgressHolder;

/**
 * 微相册 (type 200006): the phone's picture albums, one cover row each. A row opens the album in
 * a WeShopAlbumView; the pictures picked so far go along.
 */
public class WeShopAlbumCoverView extends LinearLayout {

	private ListView listView;
	/** Picked pictures (ProgressHolder); the last entry is the add tile and is not counted. */
	private ArrayList selectedPics;

	public WeShopAlbumCoverView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}

	public final void bind(BaseActivity activity, ArrayList selectedPics) {
		if (selectedPics == null) {
			selectedPics = new ArrayList();
			ProgressHolder addTile = new ProgressHolder();
			addTile.type = 3;
			selectedPics.add(addTile);
		}
		this.selectedPics = selectedPics;
		listView.setAdapter(new AlbumCoverAdapter(this, loadAlbums(activity), activity));
		activity.showTitledList(activity.getString(R.string.selectalbum), null);
	}

	public final void setData(BaseActivity activity, ArrayList selectedPics) {
		bind(activity, selectedPics);
	}

	/**
	 * The albums of the media store, newest picture first. Each album's picIds starts with 0, the
	 * camera entry of the album grid.
	 */
	static ArrayList<AlbumInfo> loadAlbums(Context context) {
		LinkedHashMap<String, AlbumInfo> albums = new LinkedHashMap<String, AlbumInfo>();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String name = cursor.getString(1) == null ? "" : cursor.getString(1);
				AlbumInfo album = albums.get(name);
				if (album == null) {
					album = new AlbumInfo();
					album.name = name;
					album.picIds.add(0);
					albums.put(name, album);
				}
				album.picIds.add(cursor.getInt(0));
			}
			cursor.close();
		}
		return new ArrayList<AlbumInfo>(albums.values());
	}

	public static ArrayList selectedPicsOf(WeShopAlbumCoverView view) {
		return view.selectedPics;
	}
}
