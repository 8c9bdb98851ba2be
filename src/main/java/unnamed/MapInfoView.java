/*
 * Inflates the map info layout and passes its picture, title, vehicle, address, phone text and
 * phone row views to MapCardActivity through its static setters, then calls bindCard. The views
 * are registered before bindCard is called, so they are already in place on the activity when it
 * runs.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.peldevik.client2791147.MapCardActivity;
import org.peldevik.client2791147.R;

public final class MapInfoView extends LinearLayout {

	public MapInfoView(MapCardActivity mapCardActivity, Context context) {
		super(context);
		inflate(context, R.layout.map_info, this);

		MapCardActivity.setPictureView(mapCardActivity, (ImageView) findViewById(R.id.picture));
		MapCardActivity.setTitleView(mapCardActivity, (TextView) findViewById(R.id.title));
		MapCardActivity.setVehicleView(mapCardActivity, (TextView) findViewById(R.id.vehicleText));
		MapCardActivity.setAddressView(mapCardActivity, (TextView) findViewById(R.id.addressText));
		MapCardActivity.setPhoneView(mapCardActivity, (TextView) findViewById(R.id.phonetemptext));
		MapCardActivity.setPhoneLayout(mapCardActivity, (RelativeLayout) findViewById(R.id.layout_phone));
		
		MapCardActivity.bindCard(mapCardActivity);
	}
}
