/*
 * Animates a layout shift on the shop detail page. A background loop moves the layout in fixed
 * steps, and each step is applied on the UI thread through offsetMoveLayout. execute takes two
 * integers, the distance and a signed step; a positive step adds a short overshoot back and forth
 * after the main move. onPreExecute marks the SKU as selected, and onPostExecute clears it,
 * toggles the follow flag and hides the parameter layout when the flag was false.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;
import android.view.View;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class ProgressAnimTask extends AsyncTask<Integer, Integer, Void>
{
    private WeShopDetailPageView view;

    ProgressAnimTask(WeShopDetailPageView view)
    {
        this.view = view;
    }

    @Override
    protected final Void doInBackground(Integer[] queues)
    {
        return runProgress(queues);
    }

    @Override
    protected final void onPostExecute(Void vd)
    {
        if (!WeShopDetailPageView.getFollowFlag(view))
        {
            WeShopDetailPageView.getParamLayout(view).setVisibility(View.INVISIBLE);
        }
        // The flag is toggled even when no move ran, for example when execute received something
        // other than two values.
        WeShopDetailPageView.setFollowFlag(view, Boolean.valueOf(!WeShopDetailPageView.getFollowFlag(view)));
        WeShopDetailPageView.setSkuSelected(view, false);
        super.onPostExecute(vd);
    }

    @Override
    protected final void onProgressUpdate(Integer[] result)
    {
        // The values are distance, step and step index. Each step moves by the full step except
        // the last, which moves only what remains. With distance 100 and step 30, steps 1 to 3
        // move 30; step 4 has left = 100 - 120 = -20, so it moves 30 - 20 = 10, for 100 in total.
        int leftPixels = Math.abs(result[1]) * result[2];
        int left = result[0] - leftPixels;
        int angel = 0;
        // A negative step keeps its sign, so a step of -30 yields -30, -30, -30, -10.
        if (result[1] < 0)
        {
            angel = left > 0 ? result[1] : -(Math.abs(result[1]) - Math.abs(left));
        }
        else
        {
            angel = left > 0 ? result[1] : Math.abs(result[1]) - Math.abs(left);
        }
        WeShopDetailPageView.offsetMoveLayout(view, angel);
    }

    @Override
    protected final void onPreExecute()
    {
        WeShopDetailPageView.setSkuSelected(view, true);
        // Raises the priority of the thread running onPreExecute to the urgent-audio level.
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        super.onPreExecute();
    }

    private Void runProgress(Integer... params)
    {
        // Any other number of arguments skips the animation and goes straight to onPostExecute.
        if (params.length == 2)
        {
            // The step count is the distance divided by the step size, rounded up: 100 by 30 gives
            // 4.
            int count = params[0] / Math.abs(params[1]);
            if (params[0] % Math.abs(params[1]) != 0)
            {
                count++;
            }
            for (int i = 0; i < count; i++)
            {
                publishProgress(params[0], params[1], i + 1);
                try
                {
                    // The 2 ms pause spaces out the main updates; the overshoot loops pause 20 ms
                    // and then 10 ms.
                    Thread.sleep(2);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
            // The overshoot uses a tenth of the distance and a quarter of the step. Distance 100
            // and step 30 give weight 10 and sub-step 7, so count2 is 2. The layout then moves -7,
            // -3 and back +7, +3, ending where the main move ended.
            if (params[1] > 0)
            {
                int weight = params[0] * 10 / 100;
                int count2 = weight / Math.abs(params[1] / 4);
                if (weight % Math.abs(params[1] / 4) != 0)
                {
                    count2++;
                }
                for (int i = 0; i < count2; i++)
                {
                    publishProgress(weight, -params[1] / 4, i + 1);
                    try
                    {
                        Thread.sleep(20);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
                for (int i = 0; i < count2; i++)
                {
                    publishProgress(weight, params[1] / 4, i + 1);
                    try
                    {
                        Thread.sleep(10);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }
}
