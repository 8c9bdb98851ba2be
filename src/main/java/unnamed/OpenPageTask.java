/*
 * Runnable that opens a single ActionItem through Navigator on the main activity, with no inner
 * item.
 */
package unnamed;

import org.peldevik.client2791147.main;

public final class OpenPageTask
  implements Runnable
{
  private main activity;
  private ActionItem item;

  public OpenPageTask(main activity, ActionItem item)
  {
    this.activity = activity;
    this.item = item;
  }

  public final void run()
  {
    Navigator.navigate(activity, item, null);
  }
}
