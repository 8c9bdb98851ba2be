/*
 * Handler that swaps pages of a roller slider when it receives message code 1, the code
 * AutoFlipTask posts. It takes page views from a RollerItemAdapter, using the page layout's shared
 * counter as the page index. Each flip fills the roller's current container with the page at the
 * counter and its next container with the following page. After the last page, next wraps to page
 * 0. Messages with any other code are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.peldevik.client2791147.component.ModulePageLayout;

public final class FlipPageHandler extends Handler {
    private ModulePageLayout pageLayout;
    private int pageCount;
    private RollerModuleView slider;
    private ModuleConfig module;
    private RollerItemAdapter pageAdapter;
    private View view;
    public FlipPageHandler(ModulePageLayout layout, int pageCount,
                           RollerModuleView sliderHolder, ModuleConfig module,
                           RollerItemAdapter pageAdapter, View view) {
        pageLayout = layout;
        this.pageCount = pageCount;
        this.slider = sliderHolder;
        this.module = module;
        this.pageAdapter = pageAdapter;
        this.view = null;
    }

    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);

        if (msg.what == 1) {
            // Only with more than one page are both containers cleared and refilled. The
            // single-page branch only adds the page at the counter to current, without clearing it
            // first.
            if (this.pageCount > 1) {
                // The module's animation is applied to the roller before the containers change.
                this.slider.roller
                        .setAnimation(module.animation);
                this.slider.roller.current.removeAllViews();
                this.slider.roller.next.removeAllViews();
                // Last-page case: with pageCount 3 and counter 2, current gets page 2, next wraps
                // to page 0, and resetCounter is called with 0.
                if (ModulePageLayout.getCounter(pageLayout) + 1 >= pageCount) {
                    this.slider.roller.current
                            .addView(this.pageAdapter.getView(ModulePageLayout.getCounter(pageLayout), view,
                                    null));
                    this.slider.roller.next
                            .addView(this.pageAdapter.getView(0, view,
                                    null));
                    ModulePageLayout.resetCounter(pageLayout, 0);
                } else {
                    // Here counter + 1 < pageCount, so the next container's index stays inside the
                    // adapter. With pageCount 3 and counter 0, current gets page 0 and next gets
                    // page 1 before nextCounter is called.
                    this.slider.roller.current
                            .addView(this.pageAdapter.getView(ModulePageLayout.getCounter(pageLayout), view,
                                    null));
                    this.slider.roller.next
                            .addView(this.pageAdapter.getView(ModulePageLayout.getCounter(pageLayout) + 1,
                                    view, null));
                    ModulePageLayout.nextCounter(pageLayout);
                }
            } else {
                this.slider.roller.current.addView(this.pageAdapter.getView(ModulePageLayout
                        .getCounter(pageLayout), view, null));
            }
        }
    }
}
