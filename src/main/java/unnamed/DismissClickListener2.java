/*
 * Negative-button handler for the download prompt; it takes no action of its own.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissClickListener2 implements DialogInterface.OnClickListener {
    DismissClickListener2(ContentDownloadListener listener) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
