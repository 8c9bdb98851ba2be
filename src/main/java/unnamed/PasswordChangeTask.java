/*
 * Sends a change-password request off the UI thread. It reads both EditText values through the
 * listener, builds the UserPswEdit URL, loads the JSON response and posts the server's message as
 * a toast to the activity's handler. On success it clears the saved password in the login
 * preferences and finishes the activity. Any exception is posted as a ToastErrorRunnable instead.
 */
package unnamed;

import android.content.SharedPreferences;

import java.net.URLEncoder;

import org.peldevik.client2791147.ChangePasswordActivity;

final class PasswordChangeTask implements Runnable {
    final PasswordSubmitListener listener;

    PasswordChangeTask(PasswordSubmitListener listener2) {
        listener = listener2;
    }

    public final void run() {
        try {
            String oldPassword = listener.oldPasswordField.getText().toString();
            String newPassword = listener.newPasswordField.getText().toString();
            ChangePasswordActivity activity = listener.owner.activity;
            String baseUrl = ServerConfig.getBaseUrl(activity, "");
            String extension = ServerConfig.extension;
            String commonParams = ServerConfig.getCommonParams(activity);
            // URLEncoder escapes reserved characters, so an old password of "a b&c" is sent as
            // "a+b%26c" and cannot break the query.
            String oldPwdEncoded = URLEncoder.encode(oldPassword);
            String newPwdEncoded = URLEncoder.encode(newPassword);
            String url = baseUrl
                    + "/passport/UserPswEdit."
                    + extension
                    + "?OldPassWord="
                    + oldPwdEncoded
                    + "&NewPassWord="
                    + newPwdEncoded
                    + commonParams;

            ApiResponse responseData = new ApiResponse(HttpHelper.loadJson(
                    activity, url, 0, false, true));
            String resultStr = responseData.header.message;
            // The message toast is posted before success is checked, so it appears on failure as
            // well.
            ChangePasswordActivity.getHandler(listener.owner.activity)
                    .post(new ShowMessageRunnable(this, resultStr));

            if (responseData.header.success) {

                SharedPreferences userPref = listener.owner.activity
                        .getSharedPreferences("login", 0);
                SharedPreferences.Editor userPrefEdit = userPref.edit();
                userPrefEdit.putString("password", "");
                // commit writes the emptied password synchronously, before the activity finishes.
                userPrefEdit.commit();

                listener.owner.activity.finish();
            }
        } catch (Exception e) {
            ChangePasswordActivity.getHandler(listener.owner.activity)
                    .post(new ToastErrorRunnable(this, e));

        }
    }
}
