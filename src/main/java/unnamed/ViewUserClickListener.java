/*
 * Click handler that runs a MessageHistoryTask of type 240 with '&toUID=' plus the stored user id,
 * so an id of 42 gives the params '&toUID=42'.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.view.WeShopFinishView;

public final class ViewUserClickListener implements View.OnClickListener {

	private WeShopFinishView view;
	private long userId;

	public ViewUserClickListener(WeShopFinishView weshopfinishview,
			long l) {
		super();
		view = weshopfinishview;
		userId = l;
	}

	public final void onClick(View v) {
		ActionItem item = new ActionItem();
		item.type = 240;
		item.params = new StringBuilder("&toUID=")
				.append(userId).toString();
		new MessageHistoryTask(WeShopFinishView.getActivity(view), item, 0, null,
				null, null).execute();
	}
}
