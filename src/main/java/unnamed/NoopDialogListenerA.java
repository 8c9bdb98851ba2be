package unnamed;

import android.content.DialogInterface;

/**
 * A {@link DialogInterface.OnClickListener} that does nothing when clicked.
 */
public final class NoopDialogListenerA implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
