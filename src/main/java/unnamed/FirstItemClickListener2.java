/*
 * Click handler for the image loaded by IconLoadTask2. When the task has items, it navigates to
 * the first one, cancels the pending overlay-hide callback and hides the overlay at once; an empty
 * list does nothing.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.main;

final class FirstItemClickListener2 implements View.OnClickListener
{
    private IconLoadTask2 iconTask;

    FirstItemClickListener2(IconLoadTask2 iconTask)
    {
        this.iconTask = iconTask;
    }

    public final void onClick(View v)
    {
        if (iconTask.items.size() > 0)
        {
            Navigator.navigate(iconTask.activity, (ActionItem) iconTask.items.get(0), null);
            main.getHandler().removeCallbacks(main.getHideRunnable(iconTask.activity));
            main.getOverlayView(iconTask.activity).setVisibility(View.GONE);
        }
    }
}
