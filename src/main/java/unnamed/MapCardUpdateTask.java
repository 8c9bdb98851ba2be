/*
 * Fills the map card screen from the card info stored on MapCardActivity: it starts loading the
 * picture at the activity's image size, sets the title, vehicle, address and phone texts, makes
 * the phone row open the dialer, and titles the screen with the card title. It reads the views
 * that MapInfoView registered, so those must be set before it runs.
 */
package unnamed;

import org.peldevik.client2791147.MapCardActivity;

public final class MapCardUpdateTask implements Runnable {

	final MapCardActivity activity;
	
	public MapCardUpdateTask(MapCardActivity mapCardActivity) {
		activity = mapCardActivity;
	}
	
	@Override
	public final void run() {
		activity.actionManager.loadImage(
				activity,
				ApiClient.buildImageUrl(activity, MapCardActivity.getCardInfo(activity).imageUrl, MapCardActivity.getImageWidth(activity),
						MapCardActivity.getImageHeight(activity)),
				MapCardActivity.getPictureView(activity),
				activity.icon,
				MapCardActivity.getImageWidth(activity),
				MapCardActivity.getImageHeight(activity), null, 0
				);

		MapCardActivity.getTitleView(activity).setText(MapCardActivity.getCardInfo(activity).title);
		MapCardActivity.getVehicleView(activity).setText(MapCardActivity.getCardInfo(activity).vehicle);
		MapCardActivity.getAddressView(activity).setText(MapCardActivity.getCardInfo(activity).address);
		MapCardActivity.getPhoneView(activity).setText(MapCardActivity.getCardInfo(activity).phone);
		MapCardActivity.getPhoneLayout(activity).setOnClickListener(new DialClickListener(this));
		
		activity.showTitledList(MapCardActivity.getCardInfo(activity).title, null);
	}
}
