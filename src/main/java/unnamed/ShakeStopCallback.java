/*
 * When invoked, stops the sensor held by the shake view, the reverse of ShakeStartCallback.
 */
package unnamed;

import org.peldevik.client2791147.view.CShakeView;

public final class ShakeStopCallback implements ActionCallback {
    private CShakeView view;

    public ShakeStopCallback(CShakeView view) {
        this.view = view;
    }

    @Override
    public final void invoke() {
        CShakeView.getSensor(this.view).stop();
    }
}
