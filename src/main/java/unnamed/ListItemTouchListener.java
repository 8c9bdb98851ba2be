/*
 * Gives a list row press feedback. It paints the pressed color on touch down and, on release or
 * cancel, restores the row's color from the adapter's style, using the row index i for striped
 * backgrounds.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.ModulePageLayout;

final class ListItemTouchListener implements android.view.View.OnTouchListener {

	public final boolean onTouch(View view, MotionEvent motionevent)
	{
		// ACTION_DOWN paints the pressed color. ACTION_MOVE changes nothing, and any other
		// action restores the row.
		if (motionevent.getAction() == MotionEvent.ACTION_DOWN)
			view.setBackgroundColor(view.getResources().getColor(R.color.navitempressColor));
		else
		if (motionevent.getAction() != MotionEvent.ACTION_MOVE)
		{
			// Style 0 skips the plain unpressed color.
			if (adapter.style.backgroundStyle != 0)
				view.setBackgroundColor(view.getResources().getColor(R.color.navitemunpressColor));
			ModulePageLayout.resolveColor(adapter.pageLayout, view, adapter.style.backgroundStyle);
			// Styles 8 and 9 repeat getView's striping so a released row matches its neighbours:
			// with style 8, i = 4 gives rowColor and i = 5 gives altRowColor.
			if (adapter.style.backgroundStyle > 7)
				if (adapter.style.backgroundStyle == 8)
				{
					if (i % 2 == 0)
						view.setBackgroundColor(ModulePageLayout.getPageStyle(adapter.pageLayout).rowColor);
					else
						view.setBackgroundColor(ModulePageLayout.getPageStyle(adapter.pageLayout).altRowColor);
				} else
				if (adapter.style.backgroundStyle == 9)
					if (i % 2 == 0)
						view.setBackgroundColor(ModulePageLayout.getPageStyle(adapter.pageLayout).stripeColor);
					else
						view.setBackgroundColor(ModulePageLayout.getPageStyle(adapter.pageLayout).altStripeColor);
		}
		// Returning false lets the view's own touch handling run, so the click listener still
		// receives the tap.
		return false;
	}

	private ModuleListAdapter adapter;
	private int i;

	ListItemTouchListener(ModuleListAdapter h, int i)
	{
		super();
		adapter = h;
		this.i = i;
	}
}
