/*
 * Handles taps on the main activity's group items. Clicks that come from the activity's own grid
 * view, or positions beyond the configured groups, are ignored. A group with one item navigates
 * straight to that item, and an empty group does nothing. A larger group navigates to its first
 * item, with an InnerItem wrapping the whole group.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import org.peldevik.client2791147.main;

public final class GridItemClickListener implements AdapterView.OnItemClickListener
{
    private main activity;

    public GridItemClickListener(main activity)
    {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        if (parent != main.getGridView(activity) && main.getConfig(activity).groups.size() > position)
        {
            if ((main.getConfig(activity).groups.get(position).items.size() <= 1))
            {
                if ((main.getConfig(activity).groups.get(position).items.size() == 1))
                {
                    Navigator.navigate(
                            activity,
                            main.getConfig(activity).groups.get(position).items.get(0),
                            null);
                }
            }
            else
            {
                InnerItem ii = new InnerItem(true,
                main.getConfig(activity).groups.get(position), null);
        Navigator.navigate(activity, main.getConfig(activity).groups.get(position).items.get(0), ii);
            }
        }


    }
}
