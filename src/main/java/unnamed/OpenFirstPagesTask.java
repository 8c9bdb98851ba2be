/*
 * Runnable that opens the first action of a group through Navigator. When the group has more than
 * one item, it also passes an InnerItem wrapping a new group that shares the same item list
 * object. A single item is opened on its own, and an empty group does nothing.
 */
package unnamed;

import org.peldevik.client2791147.main;

public final class OpenFirstPagesTask
  implements Runnable
{
  private main activity;
  private ActionGroup group;

  public OpenFirstPagesTask(main activity, ActionGroup group)
  {
    this.activity = activity;
    this.group = group;
  }

  public final void run()
  {
    if (group.items.size() > 1)
    {
      ActionGroup localActionGroup = new ActionGroup();
      localActionGroup.items = group.items;
      InnerItem localInnerItem = new InnerItem(true, localActionGroup, null);
      Navigator.navigate(activity, group.items.get(0), localInnerItem);
    }
    else if (group.items.size() == 1)
    {
      Navigator.navigate(activity, group.items.get(0), null);
    }
  }
}
