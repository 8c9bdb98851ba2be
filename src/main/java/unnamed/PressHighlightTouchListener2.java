/*
 * Gives a shop grid cell pressed feedback: ACTION_DOWN sets the pressed color, and any action
 * other than ACTION_MOVE, such as up or cancel, restores the normal color.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.R;

final class PressHighlightTouchListener2 implements View.OnTouchListener {
    PressHighlightTouchListener2(GridAdapter gridAdapter) {
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(v.getResources().getColor(R.color.listcolor_press));
        } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
            v.setBackgroundColor(v.getResources().getColor(R.color.listcolor1));
        }
        // Returning false leaves the event unconsumed, so the view's click listener still fires.
        return false;
    }
}
