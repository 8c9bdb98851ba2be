/*
 * Selection listener for a gallery spinner. It shows the selected page through selectPage and
 * records in the page layout's done flags whether the spinner sits at its left end. That flag is
 * kept at the holder's pageIndex.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import org.peldevik.client2791147.component.ModulePageLayout;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    private GalleryModuleView spinnerHolder;
    private ModulePageLayout pageLayout;
    public SpinnerSelectionListener(ModulePageLayout layout, GalleryModuleView spinnerHolder) {
        pageLayout = layout;
        this.spinnerHolder = spinnerHolder;
    }

    @Override
    public final void onItemSelected(final AdapterView<?> parent,
                                     final View view, final int position, final long id) {
        // The page switch happens before the flag update, for every position including 0.
        this.spinnerHolder.selectPage(position);
        if (position == 0) {
            // The spinner is on the left end
            ModulePageLayout.getDoneFlags(pageLayout).set(this.spinnerHolder.pageIndex,
                    true); // 标志为准备就绪
        } else {
            // Any position other than 0 sets the flag at pageIndex to false, so only the left end
            // marks the page as done.
            ModulePageLayout.getDoneFlags(pageLayout).set(
                    this.spinnerHolder.pageIndex, false);
        }
    }// end of the item on selection

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {

    }// end of the onNothingSelected
}
