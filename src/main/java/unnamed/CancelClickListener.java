package unnamed;

import android.content.DialogInterface;

/**
 * Cancel in the "use this file?" dialog: only closes it.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {

	public CancelClickListener(FileItemClickListener owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
