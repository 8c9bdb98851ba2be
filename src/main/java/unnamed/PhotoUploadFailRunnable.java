/*
 * Posted when an upload fails; sets the picture's progress to 0 and failed to 1, then refreshes
 * the grid so the cell is drawn again.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopEvaluationView;

final class PhotoUploadFailRunnable implements Runnable {
	
	private PhotoUploadTask task;

	PhotoUploadFailRunnable(
			PhotoUploadTask photouploadtask) {
		super();
		task = photouploadtask;
	}

	public final void run() {
		WeShopEvaluationView
				.getPicAdapter(task.view).getPic(task.position).progress = 0;
		WeShopEvaluationView
				.getPicAdapter(task.view).getPic(task.position).failed = 1;
		WeShopEvaluationView.getPicAdapter(task.view)
				.notifyDataSetChanged();
	}
}
