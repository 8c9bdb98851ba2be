/*
 * Fetches the form for the view's action item with ApiClient.fetchForm, stores it on the
 * ActionView and routes the outcome. A failed page is posted to ResultApplier, a good one
 * refreshes the items and marks the view loaded, and any exception closes the progress dialog and
 * posts ErrorDialogTask.
 */
package unnamed;

import org.peldevik.client2791147.view.ActionView;

public final class ActionLoader implements Runnable {

	final ActionView actionView;
	
	public ActionLoader(ActionView actionView) {
		this.actionView = actionView;
	}
	  
  
  public final void run() {
    try {
      ActionView.setFormInfo(this.actionView, ApiClient.fetchForm(ActionView.getActivity(this.actionView), ActionView.getActionItem(this.actionView).zoneId, ActionView.getActionItem(this.actionView).type, ActionView.getActionItem(this.actionView).catalogId, ActionView.getActionItem(this.actionView).extraParam, ActionView.getActionItem(this.actionView), false));
      ActionView.getProgressDialog(this.actionView).dismiss();
      // A null result also throws here, so it takes the exception path and shows the error dialog.
      if (!ActionView.getFormInfo(this.actionView).result.success) {
        PageResult page = ActionView.getFormInfo(this.actionView).result;
        this.actionView.handler.post(new ResultApplier(this, page));
        return;
      } else {
        ActionView.refreshItems(this.actionView);
        ActionView.setLoaded(this.actionView, Boolean.valueOf(true));
        return;
      }
    } catch (Exception e) {
      ActionView.getProgressDialog(this.actionView).dismiss();
      this.actionView.handler.post(new ErrorDialogTask(this, e));
    }
  }
}
