/*
 * Click listener that opens one of the bound ChannelInfo's actions through Navigator using the
 * page layout's context. It uses the first action marked isDefault, falling back to the first
 * action.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.component.ModulePageLayout;

public final class ModuleOpenClickListener implements View.OnClickListener {
    private ChannelInfo item;
    private ModulePageLayout pageLayout;
    public ModuleOpenClickListener(ModulePageLayout layout, ChannelInfo item) {
        pageLayout = layout;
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
            // Multiple actions add an InnerItem wrapping the item to the navigation call, while a
            // single action passes null. A null or empty list skips navigation entirely.
            if (item.actions.size() > 1) {
                InnerItem expand = new InnerItem(true, null, item);
                Navigator.navigate(ModulePageLayout.getContext(pageLayout), action, expand);
            } else if (item.actions.size() == 1) {
                if (action != null)
                    Navigator.navigate(ModulePageLayout.getContext(pageLayout), action, null);
            }
        }
    }// end of the onClick()
}
