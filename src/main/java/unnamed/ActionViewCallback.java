/*
 * Refresh callback that, when fired, asks the view's activity to show a titled list for the form
 * info's URL, and does nothing when that URL is null.
 */
package unnamed;

import org.peldevik.client2791147.view.ActionView;

public final class ActionViewCallback implements RefreshCallback
{
    private ActionView view;
    private ApiFormInfo     item;

    public ActionViewCallback(ActionView view, ApiFormInfo item)
    {
        this.view = view;
        this.item = item;
    }

    @Override
    public final void onRefresh()
    {
        if (this.item.url != null)
            ActionView.getActivity(view).showTitledList(this.item.url, null);
    }
}
