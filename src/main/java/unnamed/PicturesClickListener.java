/*
 * Click handler that opens BaseActivity to show the detail's pictures. The intent carries the
 * pictures under "Pictures" and an ActionItem of type 200002 under "ActionItem". That ActionItem
 * is built fresh here with only its type set.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class PicturesClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public PicturesClickListener(WeShopDetailPageView detailPageView) {
        this.view = detailPageView;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(WeShopDetailPageView.getActivity(view), BaseActivity.class);
        intent.putExtra("Pictures", WeShopDetailPageView.getDetail(view).pictures);
        ActionItem item = new ActionItem();
        item.type = 200002;
        intent.putExtra("ActionItem", item);
        WeShopDetailPageView.getActivity(view).startActivity(intent);
    }
}
