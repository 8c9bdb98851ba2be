/*
 * Reacts to a touch on the home view's search box. It refreshes the activity's menu bar and logs
 * the current text. When the box holds only whitespace, it shrinks the box to its content width,
 * makes it non-focusable, clears the has-more flag and hides the soft keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import org.peldevik.client2791147.view.WeShopShopHomeView;

// 搜索框触摸事件独立类
public final class SearchBoxTouchEventHandler implements OnTouchEventListener {
    private WeShopShopHomeView homeView;

    public SearchBoxTouchEventHandler(WeShopShopHomeView weShopShopHomeView) {
        homeView = weShopShopHomeView;
    }

    @Override
    public final void handleTouchEvent(MotionEvent event) {
        WeShopShopHomeView.getActivity(homeView).refreshMenuBar();
        System.out.println("search_et =="
                + WeShopShopHomeView.getSearchEdit(homeView).getText());
        // 如果是输入了字符，就不收缩
        if ("".equals(WeShopShopHomeView.getSearchEdit(homeView).getText().toString().trim())) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) WeShopShopHomeView
                    .getSearchEdit(homeView).getLayoutParams();
            lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            WeShopShopHomeView.getSearchEdit(homeView).setLayoutParams(lp);
            WeShopShopHomeView.getSearchEdit(homeView).setFocusable(false);
            WeShopShopHomeView.setHasMore(homeView, false);
            InputMethodManager inputMgr = (InputMethodManager) WeShopShopHomeView
                    .getActivity(homeView).getSystemService(Context.INPUT_METHOD_SERVICE);
            View focused = WeShopShopHomeView.getActivity(homeView).getCurrentFocus();
            // getCurrentFocus returns null when no view in the window has focus, so the keyboard
            // is hidden only when a focused view's token exists.
            if (focused != null) {
                inputMgr.hideSoftInputFromWindow(focused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
