/*
 * Opens the picture picker from the add tile inside the grid. It sends BaseActivity an action item
 * of type 200007, the first cover info and the current selection, and asks for a result under
 * request code 60234, which ActivityResultHandler2 handles.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.view.WeShopEvaluationView;

final class AddPicClickListener implements View.OnClickListener
{
    private PicGridAdapter adapter;

    AddPicClickListener(PicGridAdapter picGridAdapter)
    {
        adapter = picGridAdapter;
    }

    @Override
    public final void onClick(View view)
    {
        Intent selectPics = new Intent(WeShopEvaluationView.getActivity(adapter.view),
                BaseActivity.class);

        ActionItem selectPicAction = new ActionItem();
        selectPicAction.type = 200007;
        // The cover info list must hold at least one entry here, since get(0) is read without a
        // size check.
        selectPics.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverInfos(adapter.view).get(0));
        selectPics.putExtra("ActionItem", selectPicAction);
        selectPics.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(adapter.view));
        WeShopEvaluationView.getActivity(adapter.view).startActivityForResult(selectPics,
                60234);
    }
}
