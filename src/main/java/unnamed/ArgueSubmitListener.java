/*
 * Submit click: shows the activity's progress dialog on the UI thread, then starts a new thread
 * running ArgueSubmitTask, which reads this listener's activity.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.WeShopArgueActivity;

public final class ArgueSubmitListener implements View.OnClickListener
{
  final WeShopArgueActivity activity;
  
  public ArgueSubmitListener(WeShopArgueActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    WeShopArgueActivity.getProgressDialog(activity).show();
    new Thread(new ArgueSubmitTask(this)).start();
  }
}
