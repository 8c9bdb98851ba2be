/*
 * Runs on the handler's thread to refresh the content view's UI after a successful load.
 */
package unnamed;

final class UpdateUiRunnable implements Runnable {
    private LoadContentRunnable task;

    UpdateUiRunnable(LoadContentRunnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.view.UpdateUI();
    }
}
