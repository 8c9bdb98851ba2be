/*
 * Runnable posted after a startup failure that shows a dialog with the exception's message. Its
 * retry button reloads content, and its close button finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import org.peldevik.client2791147.R;

final class ShowLoadErrorTask
  implements Runnable
{
	final StartupLoader owner;
  private Exception error;
  ShowLoadErrorTask(StartupLoader owner, Exception error)
  {
    this.owner = owner;
    this.error = error;
  }

  public final void run()
  {
    new AlertDialog.Builder(owner.activity).setIcon(R.drawable.icon32x32).setTitle(R.string.prompt).setMessage(error.getMessage()).setPositiveButton(R.string.retry, new RetryClickListener(this)).setNegativeButton(R.string.closeapp, new CloseAppClickListener(this)).show();
  }
}
