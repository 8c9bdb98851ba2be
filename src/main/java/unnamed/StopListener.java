package unnamed;

/**
 * Called from BaseActivity.onStop.
 */
public interface StopListener {
	void onStop();
}
