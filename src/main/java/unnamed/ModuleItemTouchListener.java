/*
 * Touch listener that gives an adapter row a pressed background on touch-down and restores its
 * normal background on any action other than down or move, such as up or cancel. The restored
 * color depends on the adapter's isGrid flag and the module's colorStyle. It mirrors
 * ModuleItemAdapter's own background rules, including the even/odd stripes chosen by the row
 * position stored at construction.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.ModulePageLayout;

final class ModuleItemTouchListener implements View.OnTouchListener {
    private ModuleItemAdapter adapter;
    private int position;
    ModuleItemTouchListener(ModuleItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

        @Override
        public final boolean onTouch(final View v, final MotionEvent event) {

            if (event.getAction()==MotionEvent.ACTION_DOWN) {
                v.setBackgroundColor(v.getResources().getColor(
                        R.color.navitempressColor));
            } else if (event.getAction()==MotionEvent.ACTION_MOVE) {

            } else {
                // Grid cells always go back to the unpressed color.
                if (adapter.isGrid) {
                    v.setBackgroundColor(v.getResources().getColor(
                            R.color.navitemunpressColor));
                } else {

                    // List rows get the unpressed color only for a non-zero colorStyle; with
                    // colorStyle 0, resolveColor is the only step that runs.
                    if (adapter.module.colorStyle != 0) {
                        v.setBackgroundColor(v.getResources().getColor(
                                R.color.navitemunpressColor));
                    }

                    // The color returned here is not used; only the call itself runs.
                    ModulePageLayout.resolveColor(adapter.pageLayout, v, adapter.module.colorStyle);
                    // colorStyle 8 or 9 then overrides with the stripe color for the row's parity,
                    // as in ModuleItemAdapter: position 2 gets the even color, 3 the odd one.
                    if (adapter.module.colorStyle > 7) {
                        if (adapter.module.colorStyle == 8) {
                            if (position % 2 == 0) {
                                v.setBackgroundColor(ModulePageLayout.getPageStyle(adapter.pageLayout)
                                        .stripeEven);
                            } else {
                                v.setBackgroundColor(ModulePageLayout.getPageStyle(adapter.pageLayout).stripeOdd);
                            }
                        } else if (adapter.module.colorStyle == 9) {
                            if (position % 2 == 0) {
                                v.setBackgroundColor(ModulePageLayout.getPageStyle(adapter.pageLayout)
                                        .altEvenColor);
                            } else {
                                v.setBackgroundColor(ModulePageLayout.getPageStyle(adapter.pageLayout).altOddColor);
                            }
                        }
                    }
                }
            }


            // Returning false leaves the event unconsumed, so the view's click listener still
            // receives the tap.
            return false;
        }
    }
