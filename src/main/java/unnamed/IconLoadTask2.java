/*
 * Background task that loads one image for the main activity, either from a private PNG cache file
 * when present or else over HTTP. A fresh download is scaled to 60% of the screen width and then
 * cached. On the UI thread the task sets the bitmap on the target view, adds a first-item click
 * when the page type is 0, and marks the activity loaded. It counts down the shared latch whether
 * or not loading succeeded.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.util.ArrayList;

import org.peldevik.client2791147.main;

public final class IconLoadTask2 extends AsyncTask
{
    ArrayList            items;
    private Context      context;
    private ImageView    imageView;
    final main activity;

    public IconLoadTask2(main activity, Context context, ImageView imageView, ArrayList items)
    {
        this.activity = activity;
        this.context = context;
        this.imageView = imageView;
        this.items = items;
    }

    private Bitmap loadIcon(String ... urls)
    {
        Bitmap bitmap = null;
        try
        {
            String url = urls[0];
            // The cache file name is derived from the URL, so the same URL reuses the same file
            // across runs.
            String cacheFile = "ZHUI_ICONCACHE_" + DensityUtil.toCacheKey(url) + ".png";
            if (activity.getFileStreamPath(cacheFile).exists())
            {
                bitmap = BitmapFactory.decodeFile(activity.getFileStreamPath(cacheFile).getAbsolutePath());
            }
            else
            {
                Bitmap source = HttpHelper.fetchBitmap(context, url);
                int srcHeight = source.getHeight();
                int srcWidth = source.getWidth();
                // scale to 60% of the screen width, keeping the aspect ratio
                int newWidth  = activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
                // The height keeps the aspect ratio using integer math: a 200x100 source on a
                // 720-pixel-wide screen gives width 432 and height 100*432/200 = 216.
                int newHeight = srcHeight * newWidth / srcWidth;
                bitmap = Bitmap.createScaledBitmap(source, newWidth, newHeight, true);
                source.recycle();

                FileOutputStream stream = activity.openFileOutput(cacheFile, Context.MODE_PRIVATE);
                try
                {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
                }
                finally
                {
                    stream.close();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Any exception is printed, and the result is whatever bitmap had been set before it,
        // often null.
        return bitmap;
    }

    protected final Object doInBackground(Object[] params)
    {
        return loadIcon((String[]) params);
    }

    protected final void onPostExecute(Object result)
    {
        Bitmap bitmap = (Bitmap) result;
        if (bitmap != null)
        {
            imageView.setImageBitmap(bitmap);
            if (main.getConfig(activity).pageType == 0)
            {
                imageView.setOnClickListener(new FirstItemClickListener2(this));
            }
            main.setLoaded(activity, true);
        }
        // The latch is counted down on both success and failure, so code waiting on it is not left
        // blocked by a failed load.
        main.getLatch().countDown();
    }
}
