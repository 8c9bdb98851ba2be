/*
 * When run, shows an exception's message as a long toast on the activity reached through the
 * listener chain of PasswordChangeTask.
 */
package unnamed;

import android.widget.Toast;

final class ToastErrorRunnable implements Runnable{
	private PasswordChangeTask owner;
	private Exception exception;
	
	ToastErrorRunnable(PasswordChangeTask owner,Exception exception){
		this.owner=owner;
		this.exception=exception;
	}
	
	@Override
	public final void run() {
		Toast.makeText(owner.listener.owner.activity,exception.getMessage(),Toast.LENGTH_LONG).show();
	}
}
