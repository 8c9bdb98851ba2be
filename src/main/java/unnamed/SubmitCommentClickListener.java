/*
 * Click handler for the detail page's comment submit. When the network is available, it shows the
 * image loader and runs CommentSubmitTask on a new thread, which dismisses the loader when done;
 * otherwise nothing happens.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class SubmitCommentClickListener implements View.OnClickListener {
    final WeShopDetailPageView view;

    public SubmitCommentClickListener(WeShopDetailPageView detailPageView) {
        view = detailPageView;
    }

    @Override
    public final void onClick(View v) {
        if (DensityUtil.isNetworkAvailable((Context) WeShopDetailPageView.getActivity(view))) {
            WeShopDetailPageView.getImageLoader(view).show();
            new Thread(new CommentSubmitTask(this)).start();
        }
    }
}
