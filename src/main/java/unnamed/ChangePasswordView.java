/*
 * Builds the change-password screen by inflating the cpwd layout into this view and hooking the
 * confirm view to a PasswordSubmitListener that holds the old and new password fields. It then
 * passes the changepassword title to the activity's showTitledList.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.peldevik.client2791147.ChangePasswordActivity;
import org.peldevik.client2791147.R;

public final class ChangePasswordView extends RelativeLayout {
    /**
     * PasswordChangeTask reaches this field through the listener's owner reference.
     */
    final ChangePasswordActivity activity;

    public ChangePasswordView(ChangePasswordActivity base, Context context) {
        super(context);
        activity = base;
        inflate(context, R.layout.cpwd, this);
        EditText oldPassword = (EditText) findViewById(R.id.oldpwd);
        EditText newPassword = (EditText) findViewById(R.id.newpwd);
        ((TextView) findViewById(R.id.mpwdconfirm)).setOnClickListener(new PasswordSubmitListener(this, base, oldPassword, newPassword));
        base.showTitledList(getResources().getString(R.string.changepassword), null);
    }
}
