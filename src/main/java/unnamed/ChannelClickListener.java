package unnamed;

import android.view.View;

import org.peldevik.client2791147.component.ModulePageLayout;

/**
 * Tap on a waterfall image: opens the cell's first isDefault action (else its first). With
 * several actions the cell goes along as an InnerItem, so they show as sub tabs.
 */
public final class ChannelClickListener implements View.OnClickListener {
	private ModulePageLayout pageLayout;
	private ChannelInfo item;

	public ChannelClickListener(ModulePageLayout layout, ChannelInfo item) {
		pageLayout = layout;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		if (item.actions.size() == 0) {
			return;
		}
		ActionItem action = item.actions.get(0);
		for (int i = 0; i < item.actions.size(); i++) {
			if (item.actions.get(i).isDefault) {
				action = item.actions.get(i);
				break;
			}
		}
		InnerItem expand = item.actions.size() > 1 ? new InnerItem(true, null, item) : null;
		Navigator.navigate(ModulePageLayout.getContext(pageLayout), action, expand);
	}
}
