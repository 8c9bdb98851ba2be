/*
 * Click listener for a module's detail view that opens one of the bound ChannelInfo's actions
 * through Navigator, using the layout's context. The chosen action is the first one marked
 * isDefault, falling back to the first in the list.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.component.ModulePageLayout;

public final class ModuleDetailClickListener implements View.OnClickListener {

    private ChannelInfo item;
    private ModulePageLayout pageLayout;
    public ModuleDetailClickListener(ModulePageLayout layout, ChannelInfo item) {
        pageLayout = layout;
        this.item = item;
    }

    @Override
    public final void onClick(final View v) {
        if (this.item.actions != null && (this.item.actions.size() > 0)) {
            ActionItem action = this.item.actions.get(0);

            // The scan stops at the first default, so when several actions are marked, the
            // earliest one wins.
            for (int i=0; i < this.item.actions.size(); i++) {
                if (this.item.actions.get(i).isDefault) {
                    action = this.item.actions.get(i);
                    break;
                }
            }
            // With more than one action, an InnerItem wrapping this item goes along with the
            // navigation; with exactly one, the extra argument is null.
            if (this.item.actions.size() > 1) {
                InnerItem expand = new InnerItem(true, null,
                        this.item);
                Navigator.navigate(ModulePageLayout.getContext(pageLayout), action, expand);
            } else if (this.item.actions.size() == 1) {
                if (action != null)
                    Navigator.navigate(ModulePageLayout.getContext(pageLayout), action, null);
            }
        }
    }// end of the onClick()
}
