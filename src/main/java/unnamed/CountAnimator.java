/*
 * Moves the personal center's cover image in small steps. The background task publishes one
 * progress update about every 10 ms, and each update, run on the UI thread, shifts the image by
 * one step through WeShopPersonalCenterView.shiftCoverImage. The step count is the distance
 * divided by the step size, rounded up. The last update moves only what is left, so the shifts add
 * up to the full distance.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import org.peldevik.client2791147.view.WeShopPersonalCenterView;

public final class CountAnimator extends AsyncTask
{
  private WeShopPersonalCenterView view;

  CountAnimator(WeShopPersonalCenterView paramWeShopPersonalCenterView)
  {
    this.view = paramWeShopPersonalCenterView;
  }

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return publishSteps((Integer[])paramArrayOfObject);
  }

  protected final void onPreExecute()
  {
    Process.setThreadPriority(-19);
    super.onPreExecute();
  }

  // params: total distance, step size (signed), published per step with the step number
  private Void publishSteps(Integer[] paramArrayOfInteger)
  {
    // Example: a distance of 25 with a step of -10 gives 25 / 10 = 2 with remainder 5, so the
    // count rises to 3 steps.
    int i = paramArrayOfInteger[0].intValue() / Math.abs(paramArrayOfInteger[1].intValue());
    if (paramArrayOfInteger[0].intValue() % Math.abs(paramArrayOfInteger[1].intValue()) != 0)
      i++;
    for (int j = 0; j < i; j++)
    {
      publishProgress(new Integer[] { paramArrayOfInteger[0], paramArrayOfInteger[1], Integer.valueOf(j + 1) });
      try
      {
        // The sleep spaces the updates apart; an interrupt is only logged, and the loop goes on to
        // the next step.
        Thread.sleep(10L);
      }
      catch (InterruptedException localInterruptedException)
      {
        localInterruptedException.printStackTrace();
      }
    }
    return null;
  }

  protected final void onProgressUpdate(Object[] paramArrayOfObject)
  {
    Integer[] arrayOfInteger = (Integer[])paramArrayOfObject;
    int i = Math.abs(arrayOfInteger[1].intValue()) * arrayOfInteger[2].intValue();
    int j = arrayOfInteger[0].intValue() - i;
    // the last step only moves by the remainder of the distance
    int k;
    // The sign of the step sets the direction. In the example, steps 1 and 2 leave 15 and 5, so
    // each shifts by -10; step 3 leaves -5, so it shifts by -(10 - 5) = -5, for a total of -25.
    if (arrayOfInteger[1].intValue() < 0)
      k = j > 0 ? arrayOfInteger[1].intValue() : -(Math.abs(arrayOfInteger[1].intValue()) - Math.abs(j));
    else
      k = j > 0 ? arrayOfInteger[1].intValue() : Math.abs(arrayOfInteger[1].intValue()) - Math.abs(j);
    WeShopPersonalCenterView.shiftCoverImage(this.view, k);
  }
}
