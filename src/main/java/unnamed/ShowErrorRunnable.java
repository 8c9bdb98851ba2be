/*
 * Shows the message of an exception caught in SubmitTask through the evaluation view's
 * showMessage, once the view's handler runs it.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopEvaluationView;

final class ShowErrorRunnable implements Runnable
{
    private SubmitTask task;
    private Exception error;

    ShowErrorRunnable(SubmitTask submitTask, Exception exception)
    {
        task = submitTask;
        error = exception;
    }

    @Override
    public final void run()
    {
        // getMessage may return null for exceptions created without a message.
        WeShopEvaluationView.showMessage(task.outer.view, WeShopEvaluationView.getActivity(task.outer.view), error.getMessage());
    }
}
