/*
 * Shows a fixed-message alert on the shake screen with only a close button, whose listener does
 * nothing, so pressing the button just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.CShakeView;

public final class ShakeErrorDialog implements Runnable {
	
    private CShakeView view;

    public ShakeErrorDialog(CShakeView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            new AlertDialog.Builder(CShakeView.getActivity(this.view))
                    .setIcon(R.drawable.icon32x32)
                    .setTitle(R.string.prompt)
                    .setMessage(R.string.messagestring8)
                    .setNegativeButton(R.string.close,
                    		new ShakeErrorDialogListener(this))
                    .show();
        } catch (Exception ex) {
            // Any failure while building or showing the alert is printed and swallowed, so the
            // task ends normally.
            ex.printStackTrace();
        }
    }
    
}
