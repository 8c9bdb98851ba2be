/*
 * On ACTION_UP, stores this row's position in CartAdapter.selectedPosition, so the adapter can
 * give focus back to that remark box after rebinding.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class FocusTouchListener implements View.OnTouchListener {
    FocusTouchListener(CartAdapter cartAdapter, int position) {
        this.adapter = cartAdapter;
        this.position = position;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.adapter.selectedPosition = this.position;
        }

        // Returning false leaves the event unconsumed, so the edit box still handles the touch
        // itself.
        return false;
    }

    private CartAdapter adapter;
    private int position;
}
