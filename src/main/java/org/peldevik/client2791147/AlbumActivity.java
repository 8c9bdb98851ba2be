/*
 * Hosts a full-screen AlbumLayout and hands the main view's dispatched touches to an
 * AlbumTouchListener, both given this activity. Its state (picture paths, gallery, counter view,
 * adapter and touch start point) sits in private fields. These are reached only through the static
 * get/set pairs below, which take the activity as their first argument.
 */
package org.peldevik.client2791147;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import unnamed.AlbumLayout;
import unnamed.AlbumPagerAdapter;
import unnamed.AlbumTouchListener;

/**
 * 相册: swipes through the pictures of "piclist" with an "n/N" counter; a tap closes it.
 */
public class AlbumActivity extends BaseActivity
{
	/**
	 * Null until setPicPaths is called.
	 */
	private String[] picPaths;
	private Gallery gallery;
	private TextView numberView;
	private AlbumPagerAdapter adapter;
	/**
	 * Start coordinates of a touch, stored and read only through the accessors below.
	 */
	private float touchStartX;
	private float touchStartY;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AlbumLayout layout = new AlbumLayout(this, this);
		mainView.addView(layout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		// The listener is given the activity, so it can reach the private state through the static
		// accessors.
		mainView.setOndispatchTouchEvent(new AlbumTouchListener(this));
	}

	public static String[] getPicPaths(AlbumActivity a) { return a.picPaths; }
	public static void setPicPaths(AlbumActivity a, String[] paths) { a.picPaths = paths; }
	public static Gallery getGallery(AlbumActivity a) { return a.gallery; }
	public static void setGallery(AlbumActivity a, Gallery gallery) { a.gallery = gallery; }
	public static TextView getNumberView(AlbumActivity a) { return a.numberView; }
	public static void setNumberView(AlbumActivity a, TextView view) { a.numberView = view; }
	/**
	 * Hands back the stored AlbumPagerAdapter typed as a SpinnerAdapter.
	 */
	public static SpinnerAdapter getAdapter(AlbumActivity a) { return a.adapter; }
	public static void setAdapter(AlbumActivity a, AlbumPagerAdapter adapter) { a.adapter = adapter; }
	public static float getTouchStartX(AlbumActivity a) { return a.touchStartX; }
	public static void setTouchStartX(AlbumActivity a, float x) { a.touchStartX = x; }
	public static float getTouchStartY(AlbumActivity a) { return a.touchStartY; }
	public static void setTouchStartY(AlbumActivity a, float y) { a.touchStartY = y; }
}
