/*
 * Dialog button handler that closes its own dialog whichever button is pressed, without touching
 * the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import org.peldevik.client2791147.BaseActivity;

public final class DialogDismissListener implements OnClickListener {

	public DialogDismissListener(final BaseActivity activity){}

	@Override
	public final void onClick(final DialogInterface dialog,final int which) {
		dialog.dismiss();
	}
}
