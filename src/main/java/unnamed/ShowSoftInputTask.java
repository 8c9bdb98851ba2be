package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

import org.peldevik.client2791147.view.WeShopShopHomeView;

public final class ShowSoftInputTask extends TimerTask {
    private WeShopShopHomeView view;

    public ShowSoftInputTask(WeShopShopHomeView weShopShopHomeView) {
        view = weShopShopHomeView;
    }

    /**
     * Runs on the UI thread, posted by the view's handler. toggleSoftInput flips the keyboard state, so running
     * this twice hides it again.
     */
    @Override
    public final void run() {
        InputMethodManager inputMgr = (InputMethodManager) WeShopShopHomeView.getActivity(view)
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
