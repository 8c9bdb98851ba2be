/*
 * Gives a list row press feedback. It sets the pressed colour on ACTION_DOWN and restores the
 * alternating row colour on any other action except MOVE, such as UP or CANCEL.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.R;

final class FileItemTouchListener implements View.OnTouchListener{
	private int position;
	
	FileItemTouchListener(FileListAdapter adapter,int position){
		this.position=position;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent paramMotionEvent) {
		if (paramMotionEvent.getAction()== MotionEvent.ACTION_DOWN)
			view.setBackgroundColor(view.getResources().getColor(R.color.listcolor_press));
		else if (paramMotionEvent.getAction()!= MotionEvent.ACTION_MOVE)
		{
			// Uses the same parity rule as FileListAdapter.getView: odd rows get listcolor1 and
			// even rows get listcolor2.
			if (position%2==1)
				view.setBackgroundColor(view.getResources().getColor(R.color.listcolor1));
			else
				view.setBackgroundColor(view.getResources().getColor(R.color.listcolor2));
		}
		// Returning false lets the row's click listener still receive the event.
		return false;
	}
}
