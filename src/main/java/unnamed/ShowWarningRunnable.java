/*
 * Shows the warnstring13 message through the evaluation view. EvaluationAddClickListener posts it
 * instead of opening the picker when no cover info is loaded.
 */
package unnamed;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopEvaluationView;

final class ShowWarningRunnable implements Runnable
{
    private EvaluationAddClickListener owner;

    ShowWarningRunnable(EvaluationAddClickListener evaluationAddClickListener)
    {
        owner = evaluationAddClickListener;
    }

    @Override
    public final void run()
    {
        WeShopEvaluationView.showMessage(owner.view, WeShopEvaluationView.getActivity(owner.view),
                WeShopEvaluationView.getActivity(owner.view).getString(R.string.warnstring13));
    }
}
