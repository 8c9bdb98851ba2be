/*
 * Handles the result of the picture picker started with request code 60234. It stores the returned
 * list in the evaluation view, then shows either a grid of pictures or the single add button. When
 * the grid is shown, a fresh PicGridAdapter is built over the selected list. Each position except
 * the last whose progress is not yet 100 gets its own PhotoUploadTask. Results with any other
 * request or result code are ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopEvaluationView;

public final class ActivityResultHandler2 implements ActivityResultListener
{
    private WeShopEvaluationView view;

    public ActivityResultHandler2(WeShopEvaluationView weShopEvaluationView)
    {
        view = weShopEvaluationView;
    }

    /**
     * 更新界面上的图片
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Both codes must match: 60234 is the code AddPicClickListener and
        // EvaluationAddClickListener pass to startActivityForResult, and 50000 is the only result
        // code accepted here.
        if (requestCode == 60234
                && resultCode == 50000)
        {
            ArrayList newPics = data.getParcelableArrayListExtra("SelectedPics");
            // A missing extra leaves the previous selection in place, so the size check below then
            // runs against the old list.
            if (newPics != null)
            {
                WeShopEvaluationView.setSelectedPics(view, newPics);
            }

            // One entry or none keeps the add button; a list of 2, for example, already switches
            // to the grid.
            if (WeShopEvaluationView.getSelectedPics(view).size() > 1)
            {
                /* 隐藏添加按钮，显示GridView*/
                WeShopEvaluationView.getAddButton(view).setVisibility(View.GONE);
                WeShopEvaluationView.getGridView(view).setVisibility(View.VISIBLE);
                WeShopEvaluationView.setAdapter(view, new PicGridAdapter(view,
                        WeShopEvaluationView.getSelectedPics(view)));
                WeShopEvaluationView.getGridView(view).setAdapter(WeShopEvaluationView.getPicAdapter(view));

                // The bottom layout is anchored below the grid (R.id.gvUpload) so it moves down
                // once the grid appears.
                RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)
                        WeShopEvaluationView.getBottomLayout(view).getLayoutParams();
                params.addRule(RelativeLayout.BELOW, R.id.gvUpload);
                WeShopEvaluationView.getBottomLayout(view).setLayoutParams(params);
                // The loop bound is getCount() - 1, so the last adapter position never gets an
                // upload task; with 4 entries only positions 0 to 2 are checked.
                for (int i = 0; i < WeShopEvaluationView.getPicAdapter(view).getCount() - 1; i++)
                {
                    if (WeShopEvaluationView.getPicAdapter(view).getPic(i).progress != 100)
                    {
                        PhotoUploadTask photoUploadTask = new PhotoUploadTask(view, i);

                        // From API 11 each task runs on its own pool of 3 core threads with an
                        // unbounded queue; older releases use the default execute().
                        if (Build.VERSION.SDK_INT >= 11) {
                            ThreadPoolExecutor uploadExecutor = new ThreadPoolExecutor(3, 100, 0,
                                    TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
                            photoUploadTask.executeOnExecutor(uploadExecutor);
                            // The queued task still runs; the pool's threads end once it is done.
                            uploadExecutor.shutdown();
                        }
                        else
                        {
                            photoUploadTask.execute();
                        }
                    }
                }
            }
            else
            {
                // With one picture or fewer, the grid is hidden and the add button returns.
                WeShopEvaluationView.getAddButton(view).setVisibility(View.VISIBLE);
                WeShopEvaluationView.getGridView(view).setVisibility(View.GONE);
            }
        }
    }
}
