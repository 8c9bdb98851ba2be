/*
 * Click handler for a gallery label: stores the clicked action as the gallery view's selection,
 * then reloads the gallery.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.CListGalleryView;

final class GalleryItemClickListener2 implements View.OnClickListener {
    private GalleryLabelAdapter holder;
    private ActionItem item;

    GalleryItemClickListener2(GalleryLabelAdapter galleryLabelAdapter, ActionItem actionItem) {
        this.holder = galleryLabelAdapter;
        this.item = actionItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        CListGalleryView.setSelectedAction(this.holder.gridView, this.item);
        // Runs after the selection is set so that the reload sees the new action.
        CListGalleryView.reloadGallery(this.holder.gridView);
    }
}
