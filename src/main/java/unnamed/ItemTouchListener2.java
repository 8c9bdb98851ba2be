/*
 * Gives list rows press feedback. Pressing sets the pressed color, moving changes nothing, and any
 * other action, such as up or cancel, restores the background. The position is fixed when the
 * adapter binds the row, so the parity striping here matches getView's.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.ModulePageLayout;

final class ItemTouchListener2 implements View.OnTouchListener {
    private FeedAdapter adapter;
    private int position;

    ItemTouchListener2(FeedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            view.setBackgroundColor(view.getResources().getColor(R.color.navitempressColor));
        } else if (motionEvent.getAction() != MotionEvent.ACTION_MOVE) {
            // Style 0 skips the unpressed color, and resolveColor is then called with the row and
            // style for every style.
            if (adapter.module.style != 0) {
                view.setBackgroundColor(view.getResources().getColor(R.color.navitemunpressColor));
            }
            ModulePageLayout.resolveColor(adapter.pageLayout, view, adapter.module.style);
            // For example, style 9 at position 3 ends with altOddColor, which overrides the
            // unpressed color set above.
            if (adapter.module.style > 7) {
                if (adapter.module.style == 8) {
                    if (position % 2 == 0) {
                        view.setBackgroundColor(ModulePageLayout.getPageStyle(adapter.pageLayout).evenColor);
                    } else {
                        view.setBackgroundColor(ModulePageLayout.getPageStyle(adapter.pageLayout).oddColor);
                    }
                } else if (adapter.module.style == 9) {
                    if (position % 2 == 0) {
                        view.setBackgroundColor(ModulePageLayout.getPageStyle(adapter.pageLayout).altEvenColor);
                    } else {
                        view.setBackgroundColor(ModulePageLayout.getPageStyle(adapter.pageLayout).altOddColor);
                    }
                }
            }
        }
        // Returning false leaves the event unconsumed, so the row's click listener still fires.
        return false;
    }
}
