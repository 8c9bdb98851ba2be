package unnamed;

/**
 * Posted by the upload after each file of a several-file upload: redraws the grid with the new
 * progress.
 */
public final class FileCompleteTask implements Runnable {
	private PicGridAdapter adapter;

	public FileCompleteTask(PicGridAdapter adapter) {
		this.adapter = adapter;
	}

	public final void run() {
		adapter.notifyDataSetChanged();
	}
}
