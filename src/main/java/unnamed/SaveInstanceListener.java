package unnamed;

import android.os.Bundle;

/**
 * Writes a page's state into the bundle in BaseActivity.onSaveInstanceState.
 */
public interface SaveInstanceListener {
	void onSaveInstanceState(Bundle outState);
}
