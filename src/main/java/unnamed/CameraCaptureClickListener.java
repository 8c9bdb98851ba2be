/*
 * On click, prepares a fixed camera.jpg file under the app's external files folder and starts the
 * system image-capture activity with request code 1, asking it to write its output to that file's
 * URI. When external storage is not mounted, it shows a cancelable alert with the storage state
 * appended instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.IOException;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.ActionView;

public final class CameraCaptureClickListener implements View.OnClickListener
{
    private ActionView view;

    public CameraCaptureClickListener(ActionView view)
    {
        this.view = view;
    }

    public final void onClick(View v)
    {
        // Despite its name, this holds the storage state string, which is compared with "mounted"
        // and shown in the alert otherwise.
        String path = Environment.getExternalStorageState();
        if (path.equals("mounted"))
        {
            String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separatorChar + "Android/data/" + ActionView.getActivity(view).getPackageName() + "/files/camera.jpg";
            File imageFile = new File(imagePath);

            try
            {
                // An existing file is kept as it is; otherwise the parent folders are created
                // first so that createNewFile can succeed.
                if (!imageFile.exists())
                {
                    imageFile.getParentFile().mkdirs();
                    imageFile.createNewFile();
                }
            }
            catch (IOException e)
            {
                // A failure is only logged, and the capture intent is still sent with the same
                // URI.
                ApiClient.logError("ZhuiDebug", "Could not create file.", e);
            }
            ApiClient.logDebug("ZhuiDebug", imagePath);

            Uri imageFileUri = Uri.fromFile(imageFile);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", imageFileUri);
            // Request code 1 tags this capture's result when it returns to the activity.
            ActionView.getActivity(view).startActivityForResult(intent, 1);
        }
        else
        {
            new AlertDialog.Builder(ActionView.getActivity(view))
                    .setMessage(ActionView.getActivity(view).getString(R.string.warnstring2) + path)
                    .setCancelable(true).create().show();
        }
    }
}
