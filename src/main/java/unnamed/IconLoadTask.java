package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.util.ArrayList;

import org.peldevik.client2791147.PhoneGap;

public final class IconLoadTask extends AsyncTask {
    // Android context of the parent activity.
    private Context context;
    // image view
    private ImageView imageView;
    // phonegap
    final PhoneGap gap;
    // action items to pop up in this task
    ArrayList items;

    public IconLoadTask(PhoneGap gap, Context context,
                        ImageView imageView, ArrayList items) {
        this.gap = gap;
        this.context = context;
        this.imageView = imageView;
        this.items = items;
    }

    protected final Object doInBackground(Object[] params) {
        return this.loadIcon((String[]) params);
    }

    protected final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        if (bitmap != null) {
            this.imageView.setImageBitmap(bitmap);
            if (this.gap.advInfo.displayMode == 0) {
                this.imageView.setOnClickListener(new IconClickListener(this));
            }
            PhoneGap.markPageLoaded(gap, true);
        }
        PhoneGap.getInitLatch().countDown();
    }

    private Bitmap loadIcon(String... urls) {
        Bitmap result = null;
        try {
            // the first string is the url
            String url = urls[0];
            // calculate cache file name
            String fileName = "ZHUI_ICONCACHE_" + DensityUtil.toCacheKey(url) + ".png";
            if (this.gap.getFileStreamPath(fileName).exists()) {
                // file cache exists, load from cache
                result = BitmapFactory.decodeFile(this.gap.getFileStreamPath(fileName).getAbsolutePath());
            } else {
                // load from url
                Bitmap oldBitmap = HttpHelper.fetchBitmap(this.context, url);
                int h = oldBitmap.getHeight(), w = oldBitmap.getWidth();
                // resize the picture to 60% of the screen width and save it to cache dir
                int width = this.gap.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
                result = Bitmap.createScaledBitmap(oldBitmap, width, h * width / w, true);
                oldBitmap.recycle();
                FileOutputStream outputStream = this.gap.openFileOutput(fileName, Activity.MODE_PRIVATE);
                try {
                    // save to cache
                    result.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
                } finally {
                    outputStream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
