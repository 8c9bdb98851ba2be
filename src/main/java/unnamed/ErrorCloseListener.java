/*
 * Close button handler for the load-error dialog. It finishes the activity that owns the person
 * detail page, reached through the error task's owner.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.PersonDetailPageView;

final class ErrorCloseListener implements android.content.DialogInterface.OnClickListener {
    private ErrorDialogTask4 errorTask;

    ErrorCloseListener(ErrorDialogTask4 errorTask) {
        this.errorTask = errorTask;
    }

    public final void onClick(DialogInterface dialog, int which) {
        PersonDetailPageView.getActivity(this.errorTask.owner.personDetailPageView).finish();
    }
}
