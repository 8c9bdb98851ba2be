package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.net.URLEncoder;

/**
 * A runnable that submits the newly registered user name and password to the server.
 */
final class RegRequestTask implements Runnable {
    /**
     * Reference to the parent event listener.
     */
    private RegSubmitListener listener;

    /**
     * The newly registered user name.
     */
    private String username;

    /**
     * The newly registered password.
     */
    private String password;
    /**
     * The newly registered phone.
     */
    private String phone;
    /**
     * The newly registered mail.
     */
    private String mail;

    /**
     * Creates a new instance with reference to the parent event listener and the user name and
     * password to submit.
     * 
     * @param listener
     *            the parent event listener
     * @param userName
     *            the newly registered user name
     * @param passWord
     *            the newly registered password
     */
    RegRequestTask(RegSubmitListener listener, String userName, String passWord, String phone,
            String mail) {
        this.listener = listener;
        this.username = userName;
        this.password = passWord;
        this.phone = phone;
        this.mail = mail;
    }

    /**
     * Runs in a background thread, submitting the registration to the server.
     */
    @Override
    public final void run() {
        try {
            LoginResponse response = getLoginResponse(listener.form.activity, username, password,
                    phone, mail);
            // If the response indicates success...
            if (response.result.success) {
                // ...then pass the login string to ServerConfig
                ServerConfig.loginStr = response.loginString;
                SharedPreferences prefs = listener.form.activity.getSharedPreferences("login",
                        Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("loginstr", response.loginString);
                editor.putString("username", username);
                editor.putString("password", "");
                editor.commit();
                listener.form.activity.setResult(Activity.RESULT_OK);
                listener.form.activity.finish();
            } else {
                showFailure(response.result.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showFailure(e.getMessage());
        }
    }

    /**
     * Shows the user, on the UI thread, why the registration did not succeed.
     */
    private void showFailure(final String message) {
        final Activity activity = listener.form.activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Submits a registration to the server and wraps its reply in a LoginResponse.
     * 
     * @param context
     *            the Android context
     * @param username
     *            the user name to register
     * @param password
     *            the password to register
     * @return a LoginResponse object filled with the response from the server
     * @throws Exception
     *             if any error occurs
     */
    private LoginResponse getLoginResponse(Context context, String username, String password,
            String phone, String mail) throws Exception {
        String url = ServerConfig.getBaseUrl(context, "");

        url += "/passport/UserReg." + ServerConfig.extension
                + "?UserName=" + URLEncoder.encode(username)
                + "&PassWord=" + URLEncoder.encode(password)
                + ServerConfig.getCommonParams(context);
        if (phone != null && !phone.equals("")) {
            url += "&UserPhone=" + URLEncoder.encode(phone);
        }
        if (mail != null && !mail.equals("")) {
            url += "&UserEmail=" + URLEncoder.encode(mail);
        }

        LoginResponse response = new LoginResponse(HttpHelper.loadJson(context, url, 0, false, true));
        return response;
    }

}
