/*
 * Tints a grid item's background while a finger is on it, deciding from the touch action of each
 * event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.MyGridImageTextItem;

public final class GridItemTouchListener implements View.OnTouchListener {

	/**
	 * The item argument is not stored.
	 */
	public GridItemTouchListener(MyGridImageTextItem myGridImageTextItem) {
	}

	@Override
	public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
	       boolean bool = false;
	       // ACTION_DOWN presses; UP, CANCEL and OUTSIDE all restore the
	       // normal colour.
	       if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN)
	         paramView.setBackgroundColor(paramView.getResources().getColor(R.color.listcolor_press));
	       else if ((paramMotionEvent.getAction() == MotionEvent.ACTION_UP) || (paramMotionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) || (paramMotionEvent.getAction() == MotionEvent.ACTION_CANCEL))
	       {
	           paramView.setBackgroundColor(paramView.getResources().getColor(R.color.listcolor1));
	       } else {
	    	   bool=false;
	       }
	       // Always false, so the event is not consumed and the view's own click and long-press
	       // handling still runs.
	       return bool;
	     }
}
