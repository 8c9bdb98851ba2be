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
        // Only the search action is handled; any other action id does nothing here.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                WeShopShopHomeView.a(homeView, true);
                WeShopShopHomeView.b(homeView, false);
                InputMethodManager inputMgr = (InputMethodManager) WeShopShopHomeView
                        .b(homeView).getSystemService(Context.INPUT_METHOD_SERVICE);
                // This needs a focused view in the activity, because getCurrentFocus() returns
                // null when nothing has focus.
                inputMgr.hideSoftInputFromWindow(WeShopShopHomeView.b(homeView)
                        .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                WeShopShopHomeView.a(homeView, 0);
                if (!WeShopShopHomeView.c(homeView).getText().equals("")) {
                    WeShopShopHomeView.a(homeView,
                            WeShopShopHomeView.c(homeView).getText().toString());
                } else {
                    WeShopShopHomeView.a(homeView, "");
                }
                homeView.search(
                        WeShopShopHomeView.d(homeView), "",
                        WeShopShopHomeView.e(homeView));
                // This runs after search has returned, so search sees the string set just above.
                WeShopShopHomeView.a(homeView, "");
                // 收缩搜索框

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) WeShopShopHomeView
                        .c(homeView).getLayoutParams();
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                // The text is cleared before the width drops to WRAP_CONTENT, so the collapsed
                // width is measured for an empty field.
                WeShopShopHomeView.c(homeView).setText("");
                WeShopShopHomeView.c(homeView).setLayoutParams(lp);
                // Focus is removed only after the keyboard was hidden above.
                WeShopShopHomeView.c(homeView).setFocusable(false);
                break;
        }
        // Returning false leaves the action unconsumed, even for search, so the default editor
        // handling still runs.
        return false;
    }
}
