/*
 * Starts submitting the evaluation. It first hides the soft keyboard and shows a toast when the
 * view reports it cannot submit. Otherwise it joins the uploaded picture ids and runs SubmitTask
 * on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopEvaluationView;

public final class SubmitClickListener implements View.OnClickListener
{
    /**
     * Both fields are package-visible so SubmitTask and its result runnables can reach them.
     */
    final WeShopEvaluationView view;
    final ActionItem actionItem;


    public SubmitClickListener(WeShopEvaluationView shopEvaluationView, ActionItem actionItem)
    {
        view = shopEvaluationView;
        this.actionItem = actionItem;
    }
    @Override
    public final void onClick(View view2)
    {
        WeShopEvaluationView.getInputManager(view).hideSoftInputFromWindow(WeShopEvaluationView.getEditText(view).getWindowToken(), 0);
        if (!WeShopEvaluationView.canSubmit(view))
        {
            Toast.makeText(WeShopEvaluationView.getActivity(view),
                    R.string.shopprompt6, Toast.LENGTH_SHORT).show();
        }
        else
        {
            String picId = "";
            // Only the first picture of each upload result is used, and every id is followed by a
            // comma, so ids 11 and 12 give "11,12,". With nothing uploaded the string stays empty.
            for (int i = 0; i < WeShopEvaluationView.getUploadedPics(view).size(); i++)
            {
                picId = picId + ((PicInfo) ((PicUploadResult) WeShopEvaluationView.getUploadedPics(view).get(i)).pics.get(0)).id + ",";
            }
            new Thread(new SubmitTask(this, picId)).start();
        }
    }
}
