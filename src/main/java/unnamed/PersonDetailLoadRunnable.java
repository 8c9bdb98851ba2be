/*
 * Loads a person page and shows the outcome. run executes on a worker thread: it requests the
 * page, dismisses the loading dialog and then posts either ShowResult or ErrorDialogTask4 to the
 * UI thread. ShowResult reads the response field stored by run. On success it shows the HTML info
 * and binds the view through DetailBinder. Otherwise it builds a dialog of choices handled by
 * PersonDialogClickListener.
 */
package unnamed;

import java.util.ArrayList;

import android.app.AlertDialog;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.PersonDetailPageView;

/**
 * Loads a person page off the UI thread, then fills the view; a failed answer offers the
 * server's actions, an exception Retry/Close.
 */
public final class PersonDetailLoadRunnable implements Runnable {
	final PersonDetailPageView personDetailPageView;
	private ActionItem actionItem;
	/**
	 * Assigned in run before ShowResult is posted, so ShowResult never sees it unset. The
	 * exception path leaves it unset but never posts ShowResult.
	 */
	private DetailResponse response;

	public PersonDetailLoadRunnable(PersonDetailPageView view, ActionItem actionItem) {
		this.personDetailPageView = view;
		this.actionItem = actionItem;
	}

	@Override
	public final void run() {
		BaseActivity activity = PersonDetailPageView.getActivity(personDetailPageView);
		try {
			response = ApiClient.requestDetail(activity, actionItem.url, actionItem.sourceId, "", actionItem.extraParam, 1, 0, "", "", 200, actionItem, true);
			PersonDetailPageView.getLoadingDialog(personDetailPageView).dismiss();
			activity.runOnUiThread(new ShowResult());
		} catch (Exception e) {
			e.printStackTrace();
			PersonDetailPageView.getLoadingDialog(personDetailPageView).dismiss();
			// The failing runnable itself is passed along with the exception.
			activity.runOnUiThread(new ErrorDialogTask4(this, e));
		}
	}

	/** 显示结果 */
	private final class ShowResult implements Runnable {
		public final void run() {
			BaseActivity activity = PersonDetailPageView.getActivity(personDetailPageView);
			if (response.result.success) {
				activity.showHtmlInfo(response);
				new DetailBinder(personDetailPageView, response, activity).run();
				return;
			}
			// The order of choices fixes the item indices: the server's actions first, then Retry
			// unless disabled, then Close. For example, two actions with retry allowed give [a0,
			// a1, Retry, Close].
			ArrayList<CharSequence> names = new ArrayList<CharSequence>();
			for (int i = 0; i < response.result.actions.size(); i++) {
				names.add(response.result.actions.get(i).title);
			}
			if (!response.result.retryDisabled) {
				names.add(activity.getString(R.string.retry));
			}
			names.add(activity.getString(R.string.close));
			CharSequence[] items = names.toArray(new CharSequence[0]);
			// The listener receives the same items array, so it can tell which choice a tapped
			// index is.
			new AlertDialog.Builder(activity).setIcon(R.drawable.icon32x32).setTitle(response.result.message)
					.setItems(items, new PersonDialogClickListener(personDetailPageView, response.result, activity, items)).show();
		}
	}
}
