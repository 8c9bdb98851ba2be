package unnamed;

import android.view.Menu;

/**
 * Lets a page add its items when BaseActivity builds the options menu.
 */
public interface CreateOptionsMenuListener {
	void onCreateOptionsMenu(Menu menu);
}
