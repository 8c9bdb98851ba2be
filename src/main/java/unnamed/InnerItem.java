package unnamed;

import java.io.Serializable;

/**
 * What a page opened from a group carries: its sibling items, shown as sub tabs.
 */
public class InnerItem implements Serializable {

	private static final long serialVersionUID = 1L;

	public boolean hasSubTabs;
	public ActionGroup tabGroup;
	public ChannelInfo channelInfo;

	public InnerItem(boolean hasSubTabs, ActionGroup tabGroup, ChannelInfo channelInfo) {
		this.hasSubTabs = hasSubTabs;
		this.tabGroup = tabGroup;
		this.channelInfo = channelInfo;
	}
}
