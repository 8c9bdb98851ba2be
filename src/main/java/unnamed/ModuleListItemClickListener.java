/*
 * Item-click listener for a list. It looks up the ChannelInfo at the clicked position and opens
 * one of its actions through Navigator with the page layout's context.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import org.peldevik.client2791147.component.ModulePageLayout;

public final class ModuleListItemClickListener implements AdapterView.OnItemClickListener {
    private ArrayList items;
    private ModulePageLayout pageLayout;
    public ModuleListItemClickListener(ModulePageLayout layout, ArrayList items) {
        pageLayout = layout;
        this.items = items;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view,
                                  final int position, final long id) {
        // The position indexes this listener's own items list, so the list must be in the same
        // order as the ListView's adapter. An item with null or no actions ignores the click.
        if ((((ChannelInfo) this.items.get(position)).actions != null)
                && (((ChannelInfo) this.items.get(position)).actions.size() > 0)) {
            ChannelInfo item = (ChannelInfo) this.items
                    .get(position);
            // The first action is the fallback; the loop replaces it with the first one marked
            // isDefault.
            ActionItem action = item.actions.get(0);
            for (int i=0; i < item.actions.size(); i++) {
                if (item.actions.get(i).isDefault) {
                    action = item.actions.get(i);
                    break;
                }
            }
            // Several actions pass an InnerItem wrapping the item along with the action; exactly
            // one action passes null instead.
            if (item.actions.size() > 1) {
                InnerItem expand = new InnerItem(true, null, item);
                Navigator.navigate(ModulePageLayout.getContext(pageLayout), action, expand);
            } else if (item.actions.size() == 1) {
                if (action != null)
                    Navigator.navigate(ModulePageLayout.getContext(pageLayout), action, null);
            }
        }
    }// end of the onItemClick()
}
