/*
 * On refresh, starts the sensor object held by the shake view.
 */
package unnamed;

import org.peldevik.client2791147.view.CShakeView;

public final class ShakeStartCallback implements RefreshCallback {
    private CShakeView view;

    public ShakeStartCallback(CShakeView view) {
        this.view = view;
    }

    @Override
    public final void onRefresh() {
        CShakeView.getSensor(this.view).start();
    }
}
