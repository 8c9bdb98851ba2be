/*
 * Click listener for a module button that opens one of a ChannelInfo's actions. It uses the first
 * action marked isDefault, or the first action if none is marked. With several actions it passes
 * an InnerItem built from the item; with one it passes null. A null or empty action list makes the
 * click do nothing.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.component.ModulePageLayout;

public final class ModuleButtonClickListener implements View.OnClickListener {
    private ModulePageLayout pageLayout;
    private ChannelInfo item;
    public ModuleButtonClickListener(ModulePageLayout layout, ChannelInfo item) {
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
            // For actions [A, B(default), C], B is opened together with the expand item; a single
            // action [A] opens A with no extra item.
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
