/*
 * Click handler that starts a PhotoUploadTask for one picture position in the adapter's evaluation
 * view.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class EvaluationClickListener implements View.OnClickListener {
	
	private PicGridAdapter adapter;

	private int position;

	EvaluationClickListener(PicGridAdapter picgridadapter1, int i) {
		super();
		adapter = picgridadapter1;
		position = i;
	}

	public final void onClick(View v) {
		PhotoUploadTask uploadTask = new PhotoUploadTask(adapter.view,position);
		// On API level 11 or later each click gets its own pool with 3 core threads; shutdown lets
		// the submitted task finish and then lets the pool's threads end.
		if (Build.VERSION.SDK_INT >= 11) {
			ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS,
					new LinkedBlockingQueue<Runnable>());
			uploadTask.executeOnExecutor(pool, new Void[0]);
			pool.shutdown();
		} else
			uploadTask.execute(new Void[0]);
	}
}
