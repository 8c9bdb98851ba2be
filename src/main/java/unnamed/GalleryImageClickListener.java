/*
 * Tap handler for a gallery image that restarts loading for the tapped item's target.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.CListGalleryView;

final class GalleryImageClickListener implements android.view.View.OnClickListener {
	private GalleryImageAdapter adapter;
	private ForumItem thumb;

	GalleryImageClickListener(GalleryImageAdapter galleryimageadapter,ForumItem forumitem) {
		adapter = galleryimageadapter;
		thumb = forumitem;
	}

	/**
	 * State goes first: page 1, the new target id and the reset flag are all set before the loader
	 * thread starts, so the fetch reads them, while a new loading dialog is shown.
	 */
	public final void onClick(View view) {
		CListGalleryView.setPage(adapter.gridView,1);
		CListGalleryView.getRequest(adapter.gridView).targetId = thumb.targetId;
		CListGalleryView.setReset(adapter.gridView,true);
		CListGalleryView.setProgressDialog(adapter.gridView,LoadingDialog.create(view.getContext()));
		CListGalleryView.getProgressDialog(adapter.gridView).show();
		(new Thread(CListGalleryView.getLoader(adapter.gridView))).start();
	}
}
