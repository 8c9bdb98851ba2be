/*
 * On every touch event, refreshes the activity's menu bar and then decides whether the main view
 * accepts touches.
 */
package unnamed;

import android.view.MotionEvent;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class DetailTouchListener implements OnTouchEventListener
{
    private WeShopDetailPageView view;

    public DetailTouchListener(WeShopDetailPageView shopDetailPageView)
    {
        view = shopDetailPageView;
    }

    @Override
    public final void handleTouchEvent(MotionEvent event)
    {
        WeShopDetailPageView.getActivity(view).refreshMenuBar();
        //Gallery未停在第一项时，不允许主菜单触摸
        if (WeShopDetailPageView.isLoading(view)
                && WeShopDetailPageView.getGallery(view).getSelectedItemPosition() != 0)
        {
            // Touch is blocked only while the page is loading and the gallery is off its first
            // item. Any other state, including loading at position 0, turns touch back on.
            WeShopDetailPageView.getActivity(view).mainView.setTouchable(false);
        }
        else
        {
            WeShopDetailPageView.getActivity(view).mainView.setTouchable(true);
        }
    }
}
