/*
 * Shows the server's reply message from ChangeUsernameRunnable as a long toast; the background
 * thread posts it through the activity's handler.
 */
package unnamed;

import android.widget.Toast;

final class ToastMessageRunnable implements Runnable{
	private ChangeUsernameRunnable task;
	private String message;
	
	ToastMessageRunnable(ChangeUsernameRunnable task,String message){
		this.task=task;
		this.message=message;
	}
	
	@Override
	public final void run() {
		Toast.makeText(task.owner.view.activity,message,Toast.LENGTH_LONG).show();
	}
}
