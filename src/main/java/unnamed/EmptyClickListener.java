/*
 * Dialog button handler that does nothing, so pressing the button only dismisses the alert.
 */
package unnamed;

import android.content.DialogInterface;

final class EmptyClickListener implements android.content.DialogInterface.OnClickListener {
    EmptyClickListener(ContentChromeClient client) {
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
