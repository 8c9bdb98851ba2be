/*
 * Runs on the view's handler after SubmitTask's order-finish request succeeds. It shows the
 * success toast, sets activity result 60235 and closes the activity.
 */
package unnamed;

import android.widget.Toast;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopEvaluationView;

final class FinishResultRunnable implements Runnable
{
    private SubmitTask task;

    FinishResultRunnable(SubmitTask submitTask)
    {
        task = submitTask;
    }

    @Override
    public final void run()
    {
        Toast.makeText(WeShopEvaluationView.getActivity(task.outer.view),
                R.string.errcode_success, Toast.LENGTH_SHORT).show();
        // 60235 marks the order-finish path; FinishSuccessRunnable sets 222 after a posted
        // comment.
        WeShopEvaluationView.getActivity(task.outer.view).setResult(60235);
        WeShopEvaluationView.getActivity(task.outer.view).finish();
    }
}
