/*
 * Runnable that scrolls a gallery back and forth, one step every three seconds, and never returns,
 * so it occupies whatever thread runs it. Each step first sets the page layout's flag at
 * holder.index to false. It then moves the selection in the direction held by holder.ready, which
 * the step flips once the gallery reaches either end. holder.ready and the flag list are shared
 * with the rest of the page code.
 */
package unnamed;

import java.util.ArrayList;

import org.peldevik.client2791147.component.ModulePageLayout;

public final class AutoScrollTask implements Runnable {
    private ModuleGalleryLayout holder;
    private ArrayList items;
    private ModuleConfig module;
    private ModulePageLayout pageLayout;
    public AutoScrollTask(ModulePageLayout layout, ModuleGalleryLayout holder, final
    ArrayList items,
                          ModuleConfig module) {
        pageLayout = layout;
        this.holder = holder;
        this.items = items;
        this.module = module;
    }
    @Override
    public final void run() {
        while (true) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            ModulePageLayout.getFlags(pageLayout).set(holder.index, false);
            // ready true means moving left; it is flipped after the move lands on position 0.
            if (holder.ready) {
                this.holder.gallery.selectPrevious();
                if (this.holder.gallery.getSelectedItemPosition() <= 0) {
                    this.holder.ready = !this.holder.ready;
                }
            } else {
                this.holder.gallery.selectNext();
                // The right-hand turn point leaves room for multi-column modules: 10 items with
                // columnCount 3 turn at position 10 - 1 - 3 = 6, while columnCount 1 turns at 9.
                if (this.holder.gallery.getSelectedItemPosition() >= this.items
                        .size() - 1
                        - (this.module.columnCount > 1 ? this.module.columnCount : 0)) {
                    this.holder.ready = !this.holder.ready;
                }
            }
        }
    }// end of the run()
}
