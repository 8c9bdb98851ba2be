package unnamed;

import android.content.DialogInterface;

import org.peldevik.client2791147.ShareActivity;

/**
 * A {@link DialogInterface.OnClickListener} that does nothing when clicked.
 */
public final class NoopDialogListenerD implements DialogInterface.OnClickListener {

    public NoopDialogListenerD(ShareActivity a) {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
