/*
 * Click handler for the confirm view that starts a new Thread running PasswordChangeTask on each
 * click. The task reads the two EditText fields and the owner view's activity through this
 * object's fields.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import org.peldevik.client2791147.ChangePasswordActivity;

final class PasswordSubmitListener implements View.OnClickListener {
    final EditText oldPasswordField;
    final EditText newPasswordField;
    final ChangePasswordView owner;

    PasswordSubmitListener(ChangePasswordView owner2, ChangePasswordActivity base, EditText oldPassword, EditText newPassword) {
        owner = owner2;
        oldPasswordField = oldPassword;
        newPasswordField = newPassword;
    }

    public final void onClick(View view) {
        new Thread(new PasswordChangeTask(this)).start();
    }
}
