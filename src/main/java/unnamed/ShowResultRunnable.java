/*
 * Shows the status message of a failed order-finish request from SubmitTask through the evaluation
 * view's showMessage. The activity stays open, so the user can submit again.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopEvaluationView;

final class ShowResultRunnable implements Runnable
{
    private SubmitTask task;
    private PageResult result;

    ShowResultRunnable(SubmitTask submitTask, PageResult pageResult)
    {
        task = submitTask;
        result = pageResult;
    }

    @Override
    public final void run()
    {
        WeShopEvaluationView.showMessage(task.outer.view, WeShopEvaluationView.getActivity(task.outer.view), result.message);
    }
}
