/*
 * Shows a map point's details: onCreate takes the serialized map item from the intent and mounts a
 * MapInfoView given this activity. The view references (picture, title, route, address, phone and
 * its row) are private and are set and read only through the static accessors. bindCard runs a
 * MapCardUpdateTask with the activity to fill the card.
 */
package org.peldevik.client2791147;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.FeedItem;
import unnamed.MapCardUpdateTask;
import unnamed.MapInfoView;

/**
 * 地图点详情: picture, title, route, address and phone (tap to dial) of the map point
 * "mapitem".
 */
public class MapCardActivity extends BaseActivity
{
	/**
	 * Null when the intent has no "mapitem" extra.
	 */
	private FeedItem.MapItem cardInfo;
	private ImageView pictureView;
	private TextView cardTitleView;
	private TextView vehicleView;
	private TextView addressView;
	private TextView phoneView;
	private RelativeLayout phoneLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		cardInfo = (FeedItem.MapItem) getIntent().getSerializableExtra("mapitem");
		mainView.addView(new MapInfoView(this, this), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/** Fills the card from the map point. */
	public static void bindCard(MapCardActivity a)
	{
		// run() is called directly, so the task executes synchronously on the caller's thread, not
		// on a new one.
		new MapCardUpdateTask(a).run();
	}

	public static FeedItem.MapItem getCardInfo(MapCardActivity a) { return a.cardInfo; }
	/** The picture spans the screen width at 4:3. */
	public static int getImageWidth(MapCardActivity a) { return a.screenWidth; }
	/**
	 * Integer math on the inherited screen width: 1080 wide gives 1080 * 3 / 4 = 810.
	 */
	public static int getImageHeight(MapCardActivity a) { return a.screenWidth * 3 / 4; }
	public static ImageView getPictureView(MapCardActivity a) { return a.pictureView; }
	public static void setPictureView(MapCardActivity a, ImageView view) { a.pictureView = view; }
	public static TextView getTitleView(MapCardActivity a) { return a.cardTitleView; }
	public static void setTitleView(MapCardActivity a, TextView view) { a.cardTitleView = view; }
	public static TextView getVehicleView(MapCardActivity a) { return a.vehicleView; }
	public static void setVehicleView(MapCardActivity a, TextView view) { a.vehicleView = view; }
	public static TextView getAddressView(MapCardActivity a) { return a.addressView; }
	public static void setAddressView(MapCardActivity a, TextView view) { a.addressView = view; }
	public static TextView getPhoneView(MapCardActivity a) { return a.phoneView; }
	public static void setPhoneView(MapCardActivity a, TextView view) { a.phoneView = view; }
	public static RelativeLayout getPhoneLayout(MapCardActivity a) { return a.phoneLayout; }
	public static void setPhoneLayout(MapCardActivity a, RelativeLayout view) { a.phoneLayout = view; }
}
