/*
 * Opens the system dialer prefilled with the phone number of the card currently shown by the map
 * card activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.peldevik.client2791147.MapCardActivity;

final class DialClickListener implements View.OnClickListener {

	private MapCardUpdateTask task;

	DialClickListener(MapCardUpdateTask mapCardUpdateTask) {
		task = mapCardUpdateTask;
	}

	@Override
	public final void onClick(View v) {
		//用intent启动拨打电话
		Uri uri = Uri.parse("tel:" + MapCardActivity.getCardInfo(task.activity).phone);
		// ACTION_DIAL only fills in the number; the user still has to press call.
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		task.activity.startActivity(intent);
	}

}
