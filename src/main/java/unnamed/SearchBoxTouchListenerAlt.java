/*
 * Applies the same touch behaviour to a search box. The menu bar is refreshed and the category
 * list hidden. An empty or whitespace-only box is shrunk to wrap its content and made
 * non-focusable, has-more is cleared, and the soft keyboard is dismissed when a view holds focus.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import org.peldevik.client2791147.view.WeShopShopHomeView;

public final class SearchBoxTouchListenerAlt implements View.OnTouchListener {
    private WeShopShopHomeView homeView;

    public SearchBoxTouchListenerAlt(WeShopShopHomeView weShopShopHomeView) {
        homeView = weShopShopHomeView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        WeShopShopHomeView.getActivity(homeView).refreshMenuBar();
        // Closes the category panel first; the call is ignored while the panel animates or is
        // hidden.
        WeShopShopHomeView.getClassifyView(homeView).hideList();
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
            if (focused != null) {
                inputMgr.hideSoftInputFromWindow(focused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        // Returning false tells Android the touch was not consumed, so other handling of the event
        // continues.
        return false;
    }
}
