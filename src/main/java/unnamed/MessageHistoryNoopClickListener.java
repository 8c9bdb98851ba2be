/*
 * Click listener whose onClick does nothing; the constructor keeps nothing from the view it is
 * given.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopMessageHistroyListView;

public final class MessageHistoryNoopClickListener implements View.OnClickListener {

    public MessageHistoryNoopClickListener(WeShopMessageHistroyListView view) {
    }

    @Override
    public final void onClick(View v) {

    }
}
