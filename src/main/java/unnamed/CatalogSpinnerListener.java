/*
 * Reloads one spinner's options when a value is picked in another list. The picked option's value,
 * the action item's ids and the dependent item's catalog id make up a Catalog request. A
 * successful reply replaces the dependent holder's option list and spinner labels, while a failed
 * page or an exception is shown as a toast. Network work runs off the main thread, and view
 * updates are posted through the view's handler.
 */
package unnamed;

import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.ActionView;

public final class CatalogSpinnerListener implements OnItemSelectedListener {
	private ItemHolder dataHolder;
	final ActionView actionView;
	private ItemHolder spinnerHolder;

	public CatalogSpinnerListener(ActionView actionView, ItemHolder itemHolder, ItemHolder targetHolder) {
		this.actionView = actionView;
		this.spinnerHolder = itemHolder;
		this.dataHolder = targetHolder;
	}

	public final void onItemSelected(final AdapterView<?> adapterView, final View view, final int which, final long l) {
		// The catalog is fetched off the UI thread: a pick there runs this method again on a new
		// thread, and the new options reach the spinner through the view's handler.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			new Thread(new Runnable() {
				public void run() {
					onItemSelected(adapterView, view, which, l);
				}
			}).start();
			return;
		}
		try {
			BaseActivity activity = ActionView.getActivity(this.actionView);
			int actionZoneID = ActionView.getActionItem(this.actionView).zoneId;
			int actionActionID = ActionView.getActionItem(this.actionView).type;
			// The catalog id comes from the holder being refilled, while the picked value is read
			// from the other holder at the chosen position, so both holders need their items set.
			String actionCatalogID = spinnerHolder.item.catalogId;
			String catalogID = ((CatalogOption) dataHolder.items.get(which)).value;
			String sourceID = ActionView.getActionItem(this.actionView).catalogId;
			String extraData = ActionView.getActionItem(this.actionView).extraParam;
			ActionItem actionItem = ActionView.getActionItem(this.actionView);
			String uri = ServerConfig.getBaseUrl(activity, actionItem.url);
			
			// Example: type 3 and zone 2 give ...?ActionID=3&ZID=2&CataLogID=<id> plus the common
			// params, then SourceID and CataValue only when they are non-null.
			String catalogURL = uri + "/action/Catalog." + ServerConfig.extension + "?ActionID=" + actionActionID + "&ZID=" + actionZoneID + "&CataLogID=" + actionCatalogID + ServerConfig.getCommonParams(activity);
			if (sourceID != null) {
				catalogURL = catalogURL + "&SourceID=" + sourceID;
			}
			if (catalogID != null) {
				catalogURL = catalogURL + "&CataValue=" + catalogID;
			}
			// extraData is appended as it is, with no separator added.
			if (extraData != null) {
				uri = catalogURL + extraData;
			}else{
				uri = catalogURL;
			}
			
			
			// The item's cacheSeconds is passed along, with cacheSeconds >= 0 as the flag that
			// goes with it.
			ActionResult result = new ActionResult(HttpHelper.loadJson(activity, uri, actionItem.cacheSeconds, actionItem.cacheSeconds >= 0, false));
			if (!result.page.success) {
				String message = result.page.message;
				this.actionView.handler.post(new ToastMessageTask(this, message));
			}else if (spinnerHolder.view instanceof Spinner) {
				final Spinner spinner = (Spinner) spinnerHolder.view;
				int num = result.items.size();
				ArrayList options = spinnerHolder.items;
				// The shared option list is cleared and refilled in reply order, so option i and
				// label i match; an empty reply leaves the spinner with no entries.
				options.clear();
				ArrayList labels = new ArrayList();
				dataHolderLoop:
				for (int index = 0;; index++) {
					if (index >= num) {
						final ArrayAdapter adapter = new ArrayAdapter(
								ActionView.getActivity(this.actionView),
								R.layout.simplespinner_item, labels
										.toArray(new String[0]));
						adapter
								.setDropDownViewResource(R.layout.simplespinner_item);
						// The adapter is built here but set on the main thread, since views may
						// only be changed there.
						this.actionView.handler.post(new Runnable() {
							public void run() {
								spinner.setAdapter(adapter);
							}
						});
						break dataHolderLoop;
					}
					options.add(result.items.get(index));
					labels.add(result.items.get(index).label);
				}
				return;
			}
		} catch (Exception e) {
			this.actionView.handler.post(new ErrorToastTask(this, e));
			return;
		}
		
	}

	public final void onNothingSelected(AdapterView<?> adapterView) {
	}
}
