/*
 * Slides the BaseActivity's content by a distance in fixed steps while scrolling is locked.
 * doInBackground computes the step count and publishes one progress update per step.
 * onProgressUpdate moves the content by each step, and onPostExecute unlocks scrolling.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import org.peldevik.client2791147.BaseActivity;

public final class ProgressTask extends AsyncTask {
    private BaseActivity activity;
    
    public ProgressTask(BaseActivity baseActivity) { activity = baseActivity; }
    
    /**
     * Expects two Integers: a distance, then a non-zero step whose sign gives the direction. The
     * step count is ceil(distance / |step|), so 100 and 30 give 4 steps.
     */
    protected final Object doInBackground(Object[] results) {
        Integer[] integers = java.util.Arrays.copyOf(results, results.length, Integer[].class);
        int i = integers[0].intValue() / Math.abs(integers[1].intValue());
        if (integers[0].intValue() % Math.abs(integers[1].intValue()) != 0)
            i++;
        for (int i2 = 0; i2 < i; i2++)
            publishProgress(new Integer[] { integers[0], integers[1], Integer.valueOf(i2 + 1) });
        return null;
    }
    
    protected final void onPostExecute(Object result) {
        BaseActivity.setScrollLocked(activity, false);
        super.onPostExecute((Void) result);
    }
    
    protected final void onProgressUpdate(Object[] obj) {
        Integer[] integers = (Integer[]) obj;
        int i = integers[0].intValue();
        int abs = integers[2].intValue() * Math.abs(integers[1].intValue());
        // For 100 and 30, step 4 gives i2 = -20, so the last move is 30 - 20 = 10 and the moves
        // total 100.
        int i2 = i - abs;
        // a full step while distance remains, otherwise only the remainder of the last step
        int intValue = integers[1].intValue() < 0
                ? i2 > 0 ? integers[1].intValue() : -(Math.abs(integers[1].intValue()) - Math.abs(i2))
                : i2 > 0 ? integers[1].intValue() : Math.abs(integers[1].intValue()) - Math.abs(i2);
        BaseActivity.slideContent(activity, intValue);
    }
    
    protected final void onPreExecute() {
        BaseActivity.setScrollLocked(activity, true);
        // onPreExecute runs on the UI thread, so this priority applies to that thread.
        Process.setThreadPriority(-19);
        super.onPreExecute();
    }
}
