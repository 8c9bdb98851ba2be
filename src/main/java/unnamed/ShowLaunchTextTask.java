/*
 * Runnable posted to the UI handler by StartupLoader that sets the launch screen's text view to
 * the first loading message.
 */
package unnamed;

import android.widget.TextView;

import org.peldevik.client2791147.R;

final class ShowLaunchTextTask implements Runnable
{
    private StartupLoader owner;

    ShowLaunchTextTask(StartupLoader owner)
    {
        this.owner = owner;
    }

  public final void run()
  {
    ((TextView)owner.activity.findViewById(R.id.launchtxt)).setText(R.string.loadingstring1);
  }
}
