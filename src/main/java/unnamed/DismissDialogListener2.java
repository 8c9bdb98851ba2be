/*
 * Negative-button handler of the delete dialog; it dismisses the dialog and keeps nothing from its
 * constructor argument.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener {
	DismissDialogListener2(ItemLongClickListener longClick) {
	}

	/**
	 * 对话框点击“取消”时的事件处理，
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
