/*
 * An object that restores its state from a Bundle passed to restoreState.
 */
package unnamed;

import android.os.Bundle;

public interface StateRestorable {
    void restoreState(Bundle state);
}
