/*
 * Reports drag state from a gallery to its container. On a detail page it sets that page's loading
 * flag while the finger is down or moving. On a module page it sets this gallery's slot in the
 * page's flag list to true on down or move and to false on up.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.component.ModulePageLayout;
import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class GalleryTouchListener implements android.view.View.OnTouchListener {

	public final boolean onTouch(View view, MotionEvent motionevent)
	{
		if (detailView != null)
			// On the item detail page the flag keeps the page from swiping away while the
			// pictures are dragged.
			WeShopDetailPageView.setLoading(detailView, motionevent.getAction() == MotionEvent.ACTION_DOWN || motionevent.getAction() == MotionEvent.ACTION_MOVE);
		else
		if (motionevent.getAction() == MotionEvent.ACTION_DOWN || motionevent.getAction() == MotionEvent.ACTION_MOVE)
			ModulePageLayout.getFlags(gallery.pageLayout).set(gallery.pageIndex, true);
		else
		if (motionevent.getAction() == MotionEvent.ACTION_UP)
			ModulePageLayout.getFlags(gallery.pageLayout).set(gallery.pageIndex, Boolean.valueOf(false));
		// Returning false leaves the event for the gallery itself to handle.
		return false;
	}

	private GalleryModuleView gallery;
	private WeShopDetailPageView detailView;

	GalleryTouchListener(GalleryModuleView gallery2, ModulePageLayout pl)
	{
		super();
		gallery = gallery2;
	}

	public GalleryTouchListener(WeShopDetailPageView detailView)
	{
		super();
		this.detailView = detailView;
	}
}
