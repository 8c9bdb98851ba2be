/*
 * Close button of the ErrorDialogTask2 dialog: any click finishes the activity hosting the failed
 * loader's grid view, whatever the button index.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.CListGridView;

final class FinishClickListener4 implements android.content.DialogInterface.OnClickListener {
	private ErrorDialogTask2 errorTask;

	FinishClickListener4(ErrorDialogTask2 errorTask2) {
		errorTask = errorTask2;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		CListGridView.getActivity(errorTask.loader.gridView).finish();
	}
}
