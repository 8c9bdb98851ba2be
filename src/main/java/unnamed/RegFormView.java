/*
 * Builds the registration form by inflating the userreg layout into this RelativeLayout and wiring
 * the submit control to a RegSubmitListener that holds the four text fields. It also calls the
 * activity's showTitledList with the registration title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.RegActivity;

/**
 * Contains all elements of the registration form.
 */
public final class RegFormView extends RelativeLayout {
    /**
     * The parent activity.
     */
    final RegActivity activity;

    public RegFormView(RegActivity activity, Context context) {
        super(context);

        this.activity = activity;

        // Initialize layout
        inflate(context, R.layout.userreg, this);

        // Register event listeners
        // Find the views of interest
        EditText regname = (EditText) findViewById(R.id.regname);
        EditText regpassword = (EditText) findViewById(R.id.regpassword);
        EditText regphone = (EditText) findViewById(R.id.regphone);
        EditText regmail = (EditText) findViewById(R.id.regmail);
        TextView submit = (TextView) findViewById(R.id.reg);

        // The listener reads the fields only when clicked, so it submits what the user has typed
        // by then. It starts a background RegRequestTask only when the trimmed name and password
        // are both non-empty.
        submit.setOnClickListener(new RegSubmitListener(this, activity, regname, regpassword,
                regphone, regmail));

        activity.showTitledList(
                getResources().getString(R.string.regnewuser), null);
    }
}
