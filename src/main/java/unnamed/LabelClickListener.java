/*
 * Tapping a label selects it on the grid view and then reloads the grid view. The selection is set
 * first, so the reload sees the new label.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.CListGridImgTxtView;

final class LabelClickListener implements android.view.View.OnClickListener {
	private LabelListAdapter adapter;
	private ActionItem item;

	LabelClickListener(LabelListAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	public final void onClick(View v) {
		CListGridImgTxtView.selectLabel(adapter.listView, item);
		CListGridImgTxtView.reload(adapter.listView);
	}
}
