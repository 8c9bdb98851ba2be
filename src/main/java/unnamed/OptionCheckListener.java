/*
 * Keeps the ActionView's action parameters in step with a group of option checkboxes. Each
 * checkbox carries its CatalogItem in its tag. All values for one option key are stored as a
 * single comma-terminated list in the ActionParams whose title equals that key. Checking a box
 * appends its value, and unchecking removes it.
 */
package unnamed;

import android.widget.CompoundButton;

import org.peldevik.client2791147.view.ActionView;

public final class OptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    private ActionView view;
    private ActionItem2 item;

    public OptionCheckListener(ActionView view, ActionItem2 item) {
        this.view = view;
        this.item = item;
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CatalogItem catalogItem = (CatalogItem) buttonView.getTag();
        if (isChecked) {
            // Existing entries with this key are extended. A new entry is created when there is
            // no entry with this key yet.
            if ((ActionView.getActionParams(view) != null) && (ActionView.getActionParams(view).size() > 0)) {
                boolean found = false;
                for (int i = 0; i < ActionView.getActionParams(view).size(); i++) {
                    ActionParams actionParams;
                    if (ActionView.getActionParams(view).get(i).title.equals(item.key)) {
                        found = true;
                        actionParams = ActionView.getActionParams(view).get(i);
                        // Skips appending when the value already occurs as an item in the stored list,
                        // so rechecking adds no duplicate.
                        if (("," + actionParams.value).indexOf("," + catalogItem.value + ",") < 0) {
                            // Values are stored with a trailing comma, so with the value "a,b,"
                            // checking "c" gives "a,b,c,". The leading comma added in the test
                            // lets the first entry match too.
                            actionParams.value = (actionParams.value + catalogItem.value + ",");
                        }
                    }
                }
                if (!found) {
                    ActionView.getActionParams(view).add(new ActionParams(this.view, item.key, catalogItem.value + ","));
                }
            } else {
                // getActionParams must return a list here, because an empty result still reaches
                // add on this path.
                ActionView.getActionParams(view).add(new ActionParams(this.view, item.key, catalogItem.value + ","));
            }
        }
        else {
            for (int i = 0; i < ActionView.getActionParams(view).size(); i++) {
                ActionParams actionParams;
                if (ActionView.getActionParams(view).get(i).title.equals(item.key)) {
                    actionParams = ActionView.getActionParams(view).get(i);
                    // Removal pads the list with a leading comma so that only whole entries match:
                    // "a,b,c," minus "b" becomes ",a,c," and then "a,c,".
                    if (actionParams.value.indexOf(catalogItem.value) >= 0) {
                        actionParams.value = ("," + actionParams.value).replace("," + catalogItem.value + ",", ",").substring(1);
                    }
                }
            }
        }
    }
}
