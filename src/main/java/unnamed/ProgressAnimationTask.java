/*
 * Moves the view by a total distance in fixed steps. The background method publishes one progress
 * record per step, with a 10 ms pause between steps. onProgressUpdate applies each step through
 * WeShopUserInfoView.applyOffset. The parameters are the total distance and a signed step size.
 * The step count is the distance divided by the step's magnitude, rounded up.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import org.peldevik.client2791147.view.WeShopUserInfoView;

public final class ProgressAnimationTask extends AsyncTask {
    /** The view. */
    private WeShopUserInfoView view;
    
    /**
     * Instantiates a new progress animation task.
     * 
     * @param weShopUserInfoView the we shop user info view
     */
    ProgressAnimationTask(WeShopUserInfoView weShopUserInfoView) {
        this.view = weShopUserInfoView;
    }
    
    @Override
    protected final Object doInBackground(Object[] params) {
        return runSteps((Integer[])params);
    }
    
    /**
     * Applies one step of the offset; the last step only moves the remainder.
     * 
     * @param values total distance, step size and step number
     */
    @Override
    protected final void onProgressUpdate(Object values[]) {
        Integer steps[] = (Integer[])values;
        // i is the distance covered once this step is done, and k is what is still left; while k
        // is positive, a full signed step is applied.
        int i = steps[2].intValue() * Math.abs(steps[1].intValue());
        int k;
        if ((k = steps[0].intValue() - i) > 0) {
            if (steps[1].intValue() < 0) {
                WeShopUserInfoView.applyOffset(this.view, steps[1].intValue());
                return;
            }
            else {
                WeShopUserInfoView.applyOffset(this.view, steps[1].intValue());
                return;
            }
        }
        // On the last step k is zero or negative, so only the remainder moves. Example: total 25
        // with step -10 gives three steps. The third step has i = 30 and k = -5, and applies -(10
        // - 5) = -5, for a total of -25.
        if (steps[1].intValue() < 0)
            WeShopUserInfoView.applyOffset(this.view, -(Math.abs(steps[1].intValue()) - Math.abs(k)));
        else
            WeShopUserInfoView.applyOffset(this.view, Math.abs(steps[1].intValue()) - Math.abs(k));
    }
    
    @Override
    protected final void onPreExecute() {
        // onPreExecute runs on the thread that called execute, so this raises that thread's
        // priority, not the worker's.
        Process.setThreadPriority(-19);
        super.onPreExecute();
    }
    
    /**
     * Simulate progress.
     * 
     * @param integers total distance and step size
     */
    private Void runSteps(Integer[] integers) {
        // The step size must be nonzero, since a zero magnitude throws ArithmeticException here.
        int k = integers[0].intValue() / Math.abs(integers[1].intValue());
        if (integers[0].intValue() % Math.abs(integers[1].intValue()) != 0)
            k++;
        for (int i1 = 0; i1 < k; i1++) {
            int i = integers[0].intValue();
            int j = integers[1].intValue();
            Integer progress[] = new Integer[3];
            progress[0] = Integer.valueOf(i);
            progress[1] = Integer.valueOf(j);
            progress[2] = Integer.valueOf(i1 + 1);
            publishProgress(progress);
            try {
                Thread.sleep(10L);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        
        return null;
    }
}
