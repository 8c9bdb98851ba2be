/*
 * Negative-button handler for the notice dialog; clicking only dismisses it and stores nothing.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissNoticeClickListener implements DialogInterface.OnClickListener {
	DismissNoticeClickListener(UpdateNoticeRunnable activity){

	}
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
	}
}
