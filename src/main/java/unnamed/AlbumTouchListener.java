/*
 * Turns touches in the album into a tap-to-close gesture, refreshing the menu bar on every event.
 */
package unnamed;

import android.view.MotionEvent;

import org.peldevik.client2791147.AlbumActivity;

public final class AlbumTouchListener implements OnTouchEventListener {
	private AlbumActivity activity;

	public AlbumTouchListener(final AlbumActivity activity){
		this.activity = activity;
	}

	@Override
	public final void handleTouchEvent(final MotionEvent event) {
		activity.refreshMenuBar();
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			AlbumActivity.setTouchStartX(activity,event.getX());
			AlbumActivity.setTouchStartY(activity,event.getY());
		}
		if(event.getAction() == MotionEvent.ACTION_UP){
			// A tap is a release within 5 pixels of the press on both axes: pressed at (100,200)
			// and released at (103,198) closes the album, released at (110,200) does not.
			if(Math.abs(AlbumActivity.getTouchStartX(activity) - event.getX()) < 5f && Math.abs(AlbumActivity.getTouchStartY(activity) - event.getY()) < 5f){
				activity.finish();
			}
		}
	}
}
