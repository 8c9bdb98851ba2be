/*
 * Runs on the view's handler when SubmitTask's comment post succeeds. It shows the success toast,
 * sets activity result 222 and finishes the activity.
 */
package unnamed;

import android.widget.Toast;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopEvaluationView;

/**
 * 关闭界面
 */
final class FinishSuccessRunnable implements Runnable
{
    private SubmitTask task;

    FinishSuccessRunnable(SubmitTask submitTask)
    {
        task = submitTask;
    }

    @Override
    public final void run()
    {
        Toast.makeText(WeShopEvaluationView.getActivity(task.outer.view),
                R.string.errcode_success, Toast.LENGTH_SHORT).show();
        // The caller can tell this comment path (222) from the order-finish path in
        // FinishResultRunnable (60235).
        WeShopEvaluationView.getActivity(task.outer.view).setResult(222);
        WeShopEvaluationView.getActivity(task.outer.view).finish();
    }
}
