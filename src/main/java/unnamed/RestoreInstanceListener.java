package unnamed;

import android.os.Bundle;

/**
 * Called from BaseActivity.onRestoreInstanceState with the saved bundle, before the framework
 * restores its own views.
 */
public interface RestoreInstanceListener {
	void onSaveInstanceState(Bundle savedState);
}
