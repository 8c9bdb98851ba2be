/*
 * Runs on the list view's handler after a failed delete and shows the server's status message
 * through CListView.showResultMessage; the list itself is not changed.
 */
package unnamed;

import org.peldevik.client2791147.view.CListView;

final class RefreshListRunnable implements Runnable {
	RefreshListRunnable(DeleteItemTask task, FetchResult response) {
		this.task = task;
		this.response = response;
	}

	@Override
	public final void run() {
		CListView.showResultMessage(task.parent.longClick.owner.currentlv, task.parent.longClick.owner.activity, response.status.message);
	}

	private DeleteItemTask task;
	private FetchResult response;
}
