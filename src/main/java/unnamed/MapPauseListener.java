package unnamed;

/**
 * Called from BaseActivity.onPause, e.g. to pause a map view.
 */
public interface MapPauseListener {
	void onPause();
}
