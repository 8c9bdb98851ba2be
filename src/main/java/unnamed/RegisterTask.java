/*
 * Runs automatic account registration as an AsyncTask. The background step calls the passport
 * registration endpoint and parses the JSON into a RegisterResult, recording success and a
 * message. On the UI thread, a success stores the returned login string globally and in the
 * "login" preferences together with the user name and password. It then marks the app logged in,
 * starts the main screen and releases the shared latch. A failure shows an error dialog instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.main;

public final class RegisterTask extends AsyncTask
{
    RegisterResult result;
    Context        context;
    private String title;
    private boolean success = false;

    public RegisterTask(Context context)
    {
        this.context = context;
    }

    /**
     * Returns false when the request or parsing throws. The exception is printed and kept as the
     * title, and result stays null in that case.
     */
    protected final Object doInBackground(Object ... params)
    {
        try
        {
            // The URL joins the base address, the registration path with the configured extension,
            // the DevName string resource and the common parameters.
            String url = ServerConfig.getBaseUrl(context, "") + "/passport/UserRegAuto." + ServerConfig.extension + "?DevName="
                    + context.getString(R.string.DevName) + ServerConfig.getCommonParams(context);

            result = new RegisterResult(HttpHelper.loadJson(
                    context,
                    url,
                    0,
                    false,
                    true));
            // success and title are fields read later by onPostExecute, which uses the success
            // field rather than the returned value.
            success = result.status.success;
            title = result.status.message;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            title = e.getMessage();
        }
        return success;
    }

    protected final void onPostExecute(Object result)
    {   String username;
        String password;
        if (success)
        {
            ServerConfig.loginStr=this.result.loginStr;
            username = this.result.userName;
            password = this.result.password;
                // The credentials dialog appears only when the AutoReg string resource is empty;
                // any non-empty value skips it.
                if (!context.getString(R.string.AutoReg).equals("")) {} else
                {
                    new AlertDialog.Builder(context).setIcon(R.drawable.icon32x32).setTitle(title).setMessage(context.getString(R.string.autoreg) + "："
                            + "\n\n" + context.getString(R.string.username) + "："
                            + this.result.userName + "\n" + context.getString(R.string.password) + "：" + password
                            + "\n\n" + context.getString(R.string.messagestring5)).show();
                }

            // commit writes the preferences synchronously before main.startMain runs.
            SharedPreferences.Editor editor = context.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
            editor.putString("loginstr",this.result.loginStr);
            editor.putString("username", username);
            editor.putString("password", password);
            editor.commit();
            main.isLoggedIn = true;
            ApiClient.logDebug("reg success");
            main.startMain(context);
            main.getLatch().countDown();
            ApiClient.logDebug("ZhuiDebug", "latch.countDown()");
        }
        else
        {
            // A null result means the request threw, so the error is shown here and waiters are released.
            if (this.result != null)
            {
                // With a parsed failing status, the dialog's button finishes the activity, and the
                // latch is not counted down on this path.
                main.getHandler().post(new ErrorDialogRunnable2(this));
            }
            else
            {
                new AlertDialog.Builder(context).setIcon(R.drawable.icon32x32).setMessage(title).show();
                main.getLatch().countDown();
            }
        }
        super.onPostExecute(result);
    }
}
