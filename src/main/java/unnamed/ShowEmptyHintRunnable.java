/*
 * Runs on the list view's handler after a successful delete and removes the row at the stored
 * position. If the list becomes empty, it hides the list and shows the empty view with a hint;
 * otherwise it tells the list view's adapter to redraw.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.CListView;

final class ShowEmptyHintRunnable implements Runnable {
	ShowEmptyHintRunnable(DeleteItemTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.parent.longClick.owner.items.remove(task.parent.longClick.position);
		if(task.parent.longClick.owner.items.size() == 0) {
			CListView.getListView(task.parent.longClick.owner.currentlv).setVisibility(View.GONE);
			CListView.getEmptyView(task.parent.longClick.owner.currentlv).setVisibility(View.VISIBLE);
			// 显示提示
			TextView hint = (TextView) task.parent.longClick.owner.currentlv
					.findViewById(R.id.emptyHint);
			hint.setText(task.parent.longClick.owner.activity.getResources().getString(
					R.string.warnstring23));
		} else {
			CListView.getAdapter(task.parent.longClick.owner.currentlv).notifyDataSetChanged();
		}
	}

	private DeleteItemTask task;
}
