/*
 * Closes the hosting activity when the close button of the load-error dialog built by
 * GridErrorRunnable is pressed, reaching the activity through the load task's grid view.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.CListGridImgTxtView;

final class ErrorFinishListener implements DialogInterface.OnClickListener {
    private GridErrorRunnable errorTask;

    ErrorFinishListener(GridErrorRunnable gridErrorRunnable) {
        this.errorTask = gridErrorRunnable;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        CListGridImgTxtView.getActivity(this.errorTask.loadTask.gridView).finish();
    }
}
