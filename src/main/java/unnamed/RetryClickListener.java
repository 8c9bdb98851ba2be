/*
 * Retry button of the load-error dialog. It marks the main activity as loading again and runs the
 * activity's content loader on a new background thread.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.main;

final class RetryClickListener
	implements DialogInterface.OnClickListener
{
    private ShowLoadErrorTask owner;
  RetryClickListener(ShowLoadErrorTask showLoadErrorTask)
  {
      this.owner = showLoadErrorTask;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
	ApiClient.logDebug("loadContent Start 5");
	main.setLoading(owner.owner.activity, true);
	new Thread(main.getContentLoader(owner.owner.activity)).start();
  }
}
