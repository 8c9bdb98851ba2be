/*
 * Click handler for one logistic filter. It makes that filter the only selected item in the list,
 * redraws the filters, and starts LogisticLoadRunnable on a new thread, which reads this filter's
 * params.
 */
package unnamed;

import android.view.View;

import java.util.List;

import org.peldevik.client2791147.view.WeShopLogisticView;

public final class LogisticClickListener implements View.OnClickListener {
	
	final ActionItem filter;
	
	final WeShopLogisticView view;
	
	private List items;

	public LogisticClickListener(WeShopLogisticView weshoplogisticview, List list,
			ActionItem actionitem) {
		super();
		view = weshoplogisticview;
		items = list;
		filter = actionitem;
	}

	public final void onClick(View v) {
		for (int j = 0; j < items.size(); j++)
			((ActionItem) items.get(j)).selected = false;

		filter.selected = true;
		view.showFilters(items, WeShopLogisticView.getFilterContainer(view));
		new Thread(new LogisticLoadRunnable(this)).start();
	}
}
