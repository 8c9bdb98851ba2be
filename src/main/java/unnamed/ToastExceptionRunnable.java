/*
 * Shows the message of an exception caught by ChangeUsernameRunnable as a long toast; it is posted
 * through the activity's handler, so it runs on that handler's thread.
 */
package unnamed;

import android.widget.Toast;

final class ToastExceptionRunnable implements Runnable{
	private ChangeUsernameRunnable task;
	private Exception exception;
	
	ToastExceptionRunnable(ChangeUsernameRunnable task,Exception exception){
		this.task=task;
		this.exception=exception;
	}
	
	@Override
	public final void run() {
		Toast.makeText(task.owner.view.activity,exception.getMessage(),Toast.LENGTH_LONG).show();
	}
}
