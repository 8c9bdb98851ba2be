/*
 * A callback taking two ints and an Intent, shaped like Activity.onActivityResult.
 */
package unnamed;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int i, int i2, Intent intent);
}
