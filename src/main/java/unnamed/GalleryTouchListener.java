package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.component.ModulePageLayout;

/**
 * Marks this gallery's flag slot while a finger is on it.
 */
final class GalleryTouchListener implements android.view.View.OnTouchListener {

	public final boolean onTouch(View view, MotionEvent motionevent)
	{
		// ACTION_DOWN (0) and ACTION_MOVE (2) set the slot to true, and ACTION_UP (1) sets it back
		// to false. Other actions such as cancel leave it unchanged.
		if (motionevent.getAction() == 0 || motionevent.getAction() == 2)
			ModulePageLayout.getFlags(gallery.pageLayout).set(gallery.pageIndex, true);
		else
		if (motionevent.getAction() == 1)
			ModulePageLayout.getFlags(gallery.pageLayout).set(gallery.pageIndex, Boolean.valueOf(false));
		// Returning false leaves the event to the gallery, so scrolling still works.
		return false;
	}

	private GalleryModuleView gallery;

	GalleryTouchListener(GalleryModuleView gallery2, ModulePageLayout pl)
	{
		super();
		gallery = gallery2;
	}
}
