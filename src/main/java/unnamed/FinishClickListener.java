/*
 * A click listener that finishes the given BaseActivity when its view is clicked, closing that
 * screen.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.BaseActivity;

public final class FinishClickListener implements android.view.View.OnClickListener {
    private BaseActivity activity;
    
    public FinishClickListener(BaseActivity baseActivity) { activity = baseActivity; }
    
    public final void onClick(View view) {
        activity.finish();
    }
}
