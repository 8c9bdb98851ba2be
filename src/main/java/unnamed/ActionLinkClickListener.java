/*
 * Click handler on the detail page that opens the comments' "more" target through Navigator, using
 * the page's activity and passing null as the third argument.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class ActionLinkClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public ActionLinkClickListener(WeShopDetailPageView detailPageView) {
        this.view = detailPageView;
    }

    @Override
    public final void onClick(View v) {
        Navigator.navigate(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getDetail(this.view).comments.more, null);
    }
}
