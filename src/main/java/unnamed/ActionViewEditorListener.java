/*
 * Editor-action listener that ignores the ActionView it is given and returns false for every
 * action, so the event is never reported as handled.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import org.peldevik.client2791147.view.ActionView;

public final class ActionViewEditorListener implements TextView.OnEditorActionListener
{

    public ActionViewEditorListener(ActionView view){
    }

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        return false;
    }
}
