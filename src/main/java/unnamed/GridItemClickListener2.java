/*
 * Click handler for a grid cell: it records the cell's action as the grid view's selected action
 * and then runs it, setting it first because runSelectedAction takes no action argument.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.CListGridView;

final class GridItemClickListener2 implements View.OnClickListener {
	private LabelAdapter adapter;
	private ActionItem item;

	GridItemClickListener2(LabelAdapter holder,
			ActionItem value) {
		this.adapter = holder;
		this.item = value;
	}

	@Override
	public final void onClick(View v) {
		CListGridView gv = this.adapter.gridView;
		CListGridView.setSelectedAction(gv, item);
		CListGridView.runSelectedAction(gv);
	}
}
