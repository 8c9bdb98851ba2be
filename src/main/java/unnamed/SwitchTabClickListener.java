/*
 * On each click, calls selectSubTab with its stored index and true, the same call
 * SwitchSubTabClickListener makes.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.BaseActivity;

public final class SwitchTabClickListener implements android.view.View.OnClickListener {
    private BaseActivity activity;
    private int index;
    
    public SwitchTabClickListener(BaseActivity baseActivity, int i) {
        activity = baseActivity;
        index = i;
    }
    
    public final void onClick(View view) {
        activity.selectSubTab(index, true);
    }
}
