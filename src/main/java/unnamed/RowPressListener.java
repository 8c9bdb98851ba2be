/*
 * Gives full-list rows a pressed colour on touch down. It restores the striped colour on any other
 * action except move, such as up or cancel, using the same odd/even rule as FullListAdapter.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.R;

final class RowPressListener implements View.OnTouchListener
{
    private int position;

    RowPressListener(FullListAdapter adapter, int position)
    {
        this.position = position;
    }

    public final boolean onTouch(View view, MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            view.setBackgroundColor(view.getResources().getColor(R.color.listcolor_press));
        }
        else if (event.getAction() != MotionEvent.ACTION_MOVE)
        {
            if (position % 2 == 1)
            {
                view.setBackgroundColor(view.getResources().getColor(R.color.listcolor1));
            }
            else
            {
                view.setBackgroundColor(view.getResources().getColor(R.color.listcolor2));
            }
        }
        // Returning false leaves the event unconsumed, so the row's click listener still fires.
        return false;
    }
}
