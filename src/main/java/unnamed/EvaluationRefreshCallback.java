/*
 * Refresh hook that re-runs the evaluation view's refresh with the refresh data the view holds at
 * the moment of the callback.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopEvaluationView;

public final class EvaluationRefreshCallback implements RefreshCallback
{
    private WeShopEvaluationView view;

    public EvaluationRefreshCallback(WeShopEvaluationView weShopEvaluationView)
    {
        view = weShopEvaluationView;
    }

    @Override
    public final void onRefresh()
    {
        WeShopEvaluationView.refresh(view, WeShopEvaluationView.getRefreshData(view));
    }
}
