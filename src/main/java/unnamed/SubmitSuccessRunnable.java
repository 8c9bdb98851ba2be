/*
 * Shows the server's status message after a comment post. SubmitTask posts it when that post
 * reports failure, so the activity stays open.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopEvaluationView;

final class SubmitSuccessRunnable implements Runnable
{
    private SubmitTask task;
    private CommentPostResponse result;

    SubmitSuccessRunnable(SubmitTask submitTask, CommentPostResponse result2)
    {
        task = submitTask;
        result = result2;
    }

    @Override
    public final void run()
    {
        WeShopEvaluationView.showMessage(task.outer.view, WeShopEvaluationView.getActivity(task.outer.view), result.status.message);
    }
}
