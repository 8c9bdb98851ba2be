/*
 * Dialog button handler that leaves the alarm alert for the main screen. It carries the alarm's
 * identifiers and new content as intent extras, then closes the alert.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.os.Bundle;

import org.peldevik.client2791147.AlarmAlert;
import org.peldevik.client2791147.main;

public final class AlarmMainOpenListener implements OnClickListener {
	private AlarmAlert alert;
	private AlarmInfo info;

	public AlarmMainOpenListener(final AlarmAlert alert,final AlarmInfo info){
		this.alert = alert;
		this.info = info;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// FLAG_ACTIVITY_NEW_TASK starts main in its own task; the receiving side must read the
		// same key strings used below, so renaming one breaks the handoff.
		final Intent it = new Intent(alert,main.class);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		final Bundle data = new Bundle();
		data.putInt("SCID", info.scId);
		data.putInt("SoftID", info.softId);
		data.putLong("NewLastID", info.newLastId);
		data.putString("NewContent", info.newContent);
		data.putInt("ZhuiType", info.trackType);
		data.putInt("ZhuiID", info.trackId);
		it.putExtras(data);
		alert.startActivity(it);
		// Finishing after startActivity keeps the alert off the back stack.
		alert.finish();
	}
}
