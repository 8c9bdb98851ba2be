/*
 * Runs a shop search when the keyboard's search action fires on the search box. It marks a new
 * search, resets paging, takes the box text as the keyword and calls homeView.search with the
 * current category id. It then clears the stored keyword and collapses the box.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.peldevik.client2791147.view.WeShopShopHomeView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private WeShopShopHomeView homeView;

    public SearchEditorActionListener(WeShopShopHomeView weShopShopHomeView) {
        homeView = weShopShopHomeView;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId,
                                        KeyEvent event) {
        switch (actionId) {
            // Only IME_ACTION_SEARCH is handled; other action ids skip straight to return false.
            case EditorInfo.IME_ACTION_SEARCH:
                WeShopShopHomeView.setNewSearch(homeView, true);
                WeShopShopHomeView.setHasMore(homeView, false);
                InputMethodManager inputMgr = (InputMethodManager) WeShopShopHomeView
                        .getActivity(homeView).getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMgr.hideSoftInputFromWindow(WeShopShopHomeView.getActivity(homeView)
                        .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // The page goes back to 0 so results start from the first page, with has-more
                // already cleared.
                WeShopShopHomeView.setPage(homeView, 0);
                if (!WeShopShopHomeView.getSearchEdit(homeView).getText().equals("")) {
                    WeShopShopHomeView.setKeyword(homeView,
                            WeShopShopHomeView.getSearchEdit(homeView).getText().toString());
                } else {
                    WeShopShopHomeView.setKeyword(homeView, "");
                }
                homeView.search(
                        WeShopShopHomeView.getCategoryId(homeView), "",
                        WeShopShopHomeView.getKeyword(homeView));
                // The stored keyword is emptied once search has been called with it.
                WeShopShopHomeView.setKeyword(homeView, "");
                // 收缩搜索框

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) WeShopShopHomeView
                        .getSearchEdit(homeView).getLayoutParams();
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                // The box text is cleared and its width set to wrap content, then the box is made
                // non-focusable.
                WeShopShopHomeView.getSearchEdit(homeView).setText("");
                WeShopShopHomeView.getSearchEdit(homeView).setLayoutParams(lp);
                WeShopShopHomeView.getSearchEdit(homeView).setFocusable(false);
                break;
        }
        // False is returned even after a search, so the event is reported as not handled.
        return false;
    }
}
