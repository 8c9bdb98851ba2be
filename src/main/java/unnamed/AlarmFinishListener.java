/*
 * Dialog button handler for the alarm alert: whichever button it is attached to, a click simply
 * closes the AlarmAlert activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import org.peldevik.client2791147.AlarmAlert;

public final class AlarmFinishListener implements OnClickListener {
	private AlarmAlert activity;
	
	public AlarmFinishListener(final AlarmAlert activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		activity.finish();
	}
}
