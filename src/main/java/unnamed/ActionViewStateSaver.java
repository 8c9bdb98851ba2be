/*
 * Writes the current input of each of an ActionView's item holders into a Bundle, keyed by the
 * item's title: the text for an EditText view and the selected position for a Spinner view.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.Iterator;

import org.peldevik.client2791147.view.ActionView;

public final class ActionViewStateSaver implements StateRestorable
{
    private ActionView view;

    public ActionViewStateSaver(ActionView view)
    {
        this.view = view;
    }

    @Override
    public final void restoreState(Bundle savedState)
    {
        Iterator it = ActionView.getItemHolders(view).iterator();
        while (it.hasNext())
        {
            ItemHolder item = (ItemHolder) it.next();
            // Holders whose view is neither an EditText nor a Spinner are skipped, and two holders
            // with the same title overwrite each other, so the later one wins.
            if ((item.view instanceof EditText))
            {
                EditText editText = (EditText) item.view;
                savedState.putString(item.item.title, editText.getText().toString());
            }
            else if ((item.view instanceof Spinner))
            {
                Spinner spinner = (Spinner) item.view;
                savedState.putInt(item.item.title, spinner.getSelectedItemPosition());
            }
        }
    }
}
