/*
 * Handles a choice in a dialog list built from a page's actions. Entries below the action count
 * run that action. The entry right after them restarts the list view's fetch task on a new thread
 * unless retry is disabled. With three actions, choices 0 to 2 navigate and choice 3 fetches.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.CListFullView;

public final class ListItemClickListener2 implements android.content.DialogInterface.OnClickListener {
	private CharSequence[] labels;
	private CListFullView listView;
	private PageResult section;

	public ListItemClickListener2(CListFullView listView, PageResult section, CharSequence[] labels) {
		this.listView = listView;
		this.section = section;
		this.labels = labels;
	}
	public final void onClick(DialogInterface dialog, int which) {
		if (which < section.actions.size()) {
			Navigator.navigate(CListFullView.getActivity(listView), section.actions.get(which), null);
		} else if (which == section.actions.size()) {
			if (section.retryDisabled == false) {
				Thread thread = new Thread(CListFullView.getFetchTask(listView));
				thread.start();
			}
		} else {
			CharSequence[] cs = labels;
		}
	}
}
