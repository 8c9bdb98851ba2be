/*
 * Opens the picture picker from the standalone add button, or posts a warning through the view's
 * handler when no cover info is loaded. The picker request carries an action item of type 200007,
 * the first cover info and the current selection. It uses request code 60234, the code
 * ActivityResultHandler2 checks for.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.view.WeShopEvaluationView;

public final class EvaluationAddClickListener implements View.OnClickListener
{
    /**
     * Package-visible so ShowWarningRunnable can reach the view.
     */
    final WeShopEvaluationView view;

    public EvaluationAddClickListener(WeShopEvaluationView shopEvaluationView)
    {
        view = shopEvaluationView;
    }
    @Override
    public final void onClick(View v)
    {
        if (WeShopEvaluationView.getCoverInfos(view).size() > 0)
        {
            Intent selectPics = new Intent(WeShopEvaluationView.getActivity(view),
                    BaseActivity.class);

            ActionItem selectPicAction = new ActionItem();
            selectPicAction.type = 200007;
            selectPics.putExtra("CoverInfo",
                    (Serializable) WeShopEvaluationView.getCoverInfos(view).get(0));
            selectPics.putExtra("ActionItem", selectPicAction);
            selectPics.putParcelableArrayListExtra("SelectedPics",
                    WeShopEvaluationView.getSelectedPics(view));
            WeShopEvaluationView.getActivity(view).startActivityForResult(selectPics, 60234);
        }
        else
        {
            // The handler runs ShowWarningRunnable, which shows the warnstring13 message instead
            // of opening the picker.
            WeShopEvaluationView.getHandler(view).post(new ShowWarningRunnable(this));
        }

    }
}
