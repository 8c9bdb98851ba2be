/*
 * PasswordChangeTask posts this to show the server's header message as a long Toast on the
 * change-password activity.
 */
package unnamed;

import android.widget.Toast;

final class ShowMessageRunnable implements Runnable {
    private PasswordChangeTask task;
    private String message;

    ShowMessageRunnable(PasswordChangeTask task2, String message2) {
        task = task2;
        message = message2;
    }

    public final void run() {
        // Runs on the activity handler.
        Toast.makeText(task.listener.owner.activity, message, Toast.LENGTH_LONG).show();
    }
}
