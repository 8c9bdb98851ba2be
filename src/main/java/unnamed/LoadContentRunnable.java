/*
 * Loads one page of article content on a background thread and hands the result to the UI thread.
 * The view's loading flag guards against overlapping runs, page 1 resets the accumulated HTML, and
 * preferences supply the NoOptimize and NightMode settings. A success posts UpdateUiRunnable. A
 * failed result goes to the view's action dialog, and an exception shows an error dialog with
 * retry.
 */
package unnamed;

import org.peldevik.client2791147.view.ContentShowView;

public final class LoadContentRunnable implements Runnable {
    final ContentShowView view;

    public LoadContentRunnable(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            // A run that starts while another is loading returns without doing anything.
            if (!this.view.loading) {
                ApiClient.logDebug("ZhuiDebug", "screenwidth" + this.view.screenwidth + ":");
                this.view.loading = true;
                if (this.view.CurrentPage == 1) {
                    this.view.webcontent = new StringBuilder();
                }
                int i = this.view.prefs.getInt("NoOptimize", 0);
                this.view.NightMode = this.view.prefs.getBoolean("NightMode", false);
                this.view.contentshowInfo = ApiClient.loadContent(this.view.context, this.view.pageParams.moduleId, this.view.pageParams.categoryId, this.view.url, this.view.pageParams.contentId, this.view.CurrentPage, i, this.view.NavID, this.view.Refresh, this.view.screenwidth, this.view.pageParams, this.view.Refresh == "1");
                // Refresh is set back to "0" right after the request, so only the first load after
                // it was changed sends the earlier value.
                this.view.Refresh = "0";
                this.view.progressDialog.dismiss();
                ApiClient.logDebug("ZhuiDebug", "EndLoadingHtml");
                if (!this.view.contentshowInfo.result.success) {
                    this.view.progressDialog.dismiss();
                    this.view.GetActionDialog(this.view.context, this.view.contentshowInfo.result);
                    return;
                }
                this.view.mHandler.post(new UpdateUiRunnable(this));
                this.view.loading = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.view.loading = false;
            this.view.progressDialog.dismiss();
            this.view.mHandler.post(new ErrorDialogRunnable3(this, e));
        }
    }
}
