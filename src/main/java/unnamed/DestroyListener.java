package unnamed;

/**
 * Called from BaseActivity.onDestroy, after the image loader is released.
 */
public interface DestroyListener {
	void onDestroy();
}
