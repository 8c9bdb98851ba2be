/*
 * Dialog button listener that only dismisses the dialog; the comment view passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.WeShopCommentListView;

public final class DismissDialogListener5 implements DialogInterface.OnClickListener {
	public DismissDialogListener5(WeShopCommentListView view) {
		super();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
