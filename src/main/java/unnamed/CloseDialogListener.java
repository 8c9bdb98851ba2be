/*
 * Handles the error dialog's close button by finishing the activity that owns the list view whose
 * page load failed.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.CListView;

//关闭对话框监听
final class CloseDialogListener implements android.content.DialogInterface.OnClickListener {
	private ErrorDialogTask3 errorDialog;
	
	CloseDialogListener(ErrorDialogTask3 errordialogtask3)
    {
        errorDialog = errordialogtask3;
    }
    
	public final void onClick(DialogInterface dialog,int which) {
		CListView.getActivity(errorDialog.loader.listView).finish();
	}

}
