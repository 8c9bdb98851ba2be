/*
 * On every touch of its view, asks the BaseActivity to refresh its menu bar.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.peldevik.client2791147.BaseActivity;

public final class ActivityTouchListener implements android.view.View.OnTouchListener {
    private BaseActivity activity;
    
    public ActivityTouchListener(BaseActivity baseActivity) { activity = baseActivity; }
    
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        activity.refreshMenuBar();
        // Returning false leaves the event unconsumed, so the view's normal touch handling
        // continues.
        return false;
    }
}
