/*
 * Highlights the selected grid cell with the pressed color and restores the previously selected
 * cell when the selection moves or clears. Keeps one selected view and the color to restore it
 * with.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.CListGridView;

public final class GridSelectionListener implements android.widget.AdapterView.OnItemSelectedListener {
	private CListGridView listView;
	private int selectedColor;
	private View selectedView;

	public GridSelectionListener(CListGridView paramCListGridView) {
		this.listView = paramCListGridView;
		this.selectedColor = 0;
		this.selectedView = null;
	}
	public final void onItemSelected(AdapterView<?> listView, View view, int paramInt, long id)
	{
		try {
			// The old view is repainted before the restore color is read. The first selection has
			// no old view, and the color is listcolor1 from then on.
			if (this.selectedView != null)
				this.selectedView.setBackgroundColor(this.selectedColor);
			this.selectedColor = this.listView.getResources().getColor(R.color.listcolor1);
			this.selectedView = view;
			this.selectedView.setBackgroundColor(this.selectedView.getResources().getColor(R.color.listcolor_press));
		} catch (Exception localException) {
		}
	}
	public final void onNothingSelected(AdapterView<?> listView)
	{
		if (this.selectedView != null)
			this.selectedView.setBackgroundColor(this.selectedColor);
	}
}
