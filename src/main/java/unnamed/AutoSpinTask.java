/*
 * Runnable that steps a gallery left or right every three seconds in an endless loop, so it never
 * returns. Each step sets the page layout's flag at pageIndex to false, then moves in the
 * direction held by spinnerHolder.enabled. It reverses that direction at either end of the item
 * list.
 */
package unnamed;

import java.util.ArrayList;

import org.peldevik.client2791147.component.ModulePageLayout;

public final class AutoSpinTask implements Runnable {
    private GalleryModuleView spinnerHolder;
    private ArrayList items;
    private ModulePageLayout pageLayout;

    public AutoSpinTask(ModulePageLayout layout, GalleryModuleView spinnerHolder, final
    ArrayList items) {
        pageLayout = layout;
        this.spinnerHolder = spinnerHolder;
        this.items = items;
    }

    @Override
    public final void run() {
        while (true) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            ModulePageLayout.getFlags(this.pageLayout).set(this.spinnerHolder.pageIndex, false);
            // The position is read before moving, so the turn happens on the tick that starts at
            // an end. With 5 items, a step from 3 lands on 4, and only the next tick, starting at
            // 4, flips the direction.
            int index = this.spinnerHolder.gallery.getSelectedItemPosition();
            if (this.spinnerHolder.enabled) {
                // While enabled is true the gallery moves left; the flip to rightward happens once
                // a tick starts at position 0.
                this.spinnerHolder.gallery.selectPrevious();
                if (index <= 0) {
                    this.spinnerHolder.enabled = !this.spinnerHolder.enabled;
                }
            } else {
                this.spinnerHolder.gallery.selectNext();
                if (index >= this.items.size() - 1) {
                    this.spinnerHolder.enabled = !this.spinnerHolder.enabled;
                }
            }
        }
    }// end of the run()
}
