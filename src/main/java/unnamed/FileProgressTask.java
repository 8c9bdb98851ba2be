package unnamed;

/**
 * Posted by the upload while a picture's bytes are written: redraws the grid so the new
 * percentage shows.
 */
public final class FileProgressTask implements Runnable {
	private PicGridAdapter adapter;

	public FileProgressTask(PicGridAdapter adapter) {
		this.adapter = adapter;
	}

	public final void run() {
		adapter.notifyDataSetChanged();
	}
}
