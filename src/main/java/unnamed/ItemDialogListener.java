/*
 * Handles a choice in a list dialog built from a page result. Action entries navigate, the entry
 * right after them retries the load unless retry is disabled, and the last entry closes the
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.view.ActionView;

public final class ItemDialogListener implements DialogInterface.OnClickListener {
	private CharSequence[] sequences;
	private PageResult result;
	private ActionView actionView;

	public ItemDialogListener(ActionView actionView, PageResult pageResult, CharSequence[] sequences) {
		this.actionView = actionView;
		this.result = pageResult;
		this.sequences = sequences;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		if (which < this.result.actions.size()) {
			Navigator.navigate(ActionView.getActivity(this.actionView),
					this.result.actions.get(which), null);
			return;
		}
		// Example: 2 actions and 4 entries give 0-1 navigate, 2 retry, 3 finish; with
		// retryDisabled and 3 entries, entry 2 finishes.
		if ((which != this.result.actions.size()) || (this.result.retryDisabled)) {
			if (which == this.sequences.length - 1) {
				ActionView.getActivity(this.actionView).finish();
			}
			return;
		}
		ActionView.getProgressDialog(this.actionView).show();
		new Thread(ActionView.getLoaderTask(this.actionView)).start();
	}
}
