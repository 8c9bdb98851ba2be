/*
 * Click listener for one adapter row that opens one of the row's ChannelInfo actions through
 * Navigator, using the adapter's context. It picks the first action marked isDefault, or else the
 * first one.
 */
package unnamed;

import android.view.View;

final class ModuleItemClickListener implements View.OnClickListener {
    private ModuleItemAdapter adapter;
    private ChannelInfo item;
    ModuleItemClickListener(ModuleItemAdapter adapter, ChannelInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

        @Override
        public final void onClick(final View v) {
            if ((item.actions != null) && (item.actions.size() > 0)) {
                ActionItem action = item.actions.get(0);
                for (int i=0; i < item.actions.size(); i++) {
                    if (item.actions.get(i).isDefault) {
                        action = item.actions.get(i);
                        break;
                    }
                }
                // Several actions send an InnerItem wrapping the item along with the chosen
                // action, while a single action sends null. A null or empty list does nothing.
                if (item.actions.size() > 1) {
                    InnerItem expand = new InnerItem(true, null, item);
                    Navigator.navigate(adapter.context, action, expand);
                } else if (item.actions.size() == 1) {
                    if (action != null)
                        Navigator.navigate(adapter.context, action, null);
                }
            }
        }// end of the onClick()
    }
