package unnamed;

import android.view.View;
import android.widget.EditText;

import org.peldevik.client2791147.RegActivity;

final class RegSubmitListener implements View.OnClickListener {

    /**
     * Reference to the parent registration form.
     */
    final RegFormView form;

    /**
     * The text field that contains the user name.
     */
    private EditText nameField;

    /**
     * The text field that contains the password.
     */
    private EditText passwordField;

    /**
     * The text field that contains the phone number.
     */
    private EditText phoneField;

    /**
     * The text field that contains the email address.
     */
    private EditText mailField;

    /**
     * Creates a new instance with reference to the parent registration form and text fields that
     * contain the user name and password.
     * 
     * @param form
     *            reference to the parent registration form
     * @param a
     *            reference to the parent activity
     * @param regname
     *            reference to the user name text field
     * @param regpassword
     *            reference to the password text field
     * @param regphone
     *            reference to the phone number text field
     * @param regmail
     *            reference to the email address text field
     */
    RegSubmitListener(RegFormView form, RegActivity a, EditText regname, EditText regpassword,
            EditText regphone, EditText regmail) {
        this.form = form;
        this.nameField = regname;
        this.passwordField = regpassword;
        this.phoneField = regphone;
        this.mailField = regmail;
    }

    /**
     * Takes the current values of the input fields and, if user name and password are not empty,
     * submits them to the server in a background thread to register the user.
     */
    @Override
    public final void onClick(View v) {
        String userName = nameField.getText().toString().trim();
        String passWord = passwordField.getText().toString().trim();
        String phone = phoneField.getText().toString().trim();
        String mail = mailField.getText().toString().trim();
        if (userName != null && passWord != null) {
            if (!userName.equals("")
                    && !passWord.equals("")) {
                new Thread(new RegRequestTask(this, userName, passWord, phone, mail)).start();
            }
        }
    }
}
