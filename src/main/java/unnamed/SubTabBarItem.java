/*
 * Inflates the subtabbar_item layout into this LinearLayout and exposes its tabselect view and
 * tabname TextView as public fields for callers to update. It does not keep the BaseActivity
 * argument.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;

public final class SubTabBarItem extends LinearLayout {
    public View tabSelect;
    public TextView tabName;
    
    public SubTabBarItem(BaseActivity baseActivity, Context context) {
        super(context);
        inflate(context, R.layout.subtabbar_item, this);
        tabSelect = findViewById(R.id.tabselect);
        tabName = (TextView) findViewById(R.id.tabname);
    }
}
