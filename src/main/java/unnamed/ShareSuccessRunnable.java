package unnamed;

import org.peldevik.client2791147.ShareActivity;

/**
 * A runnable that pops up the server's message when a share request did not succeed.
 */
final class ShareSuccessRunnable implements Runnable {
    /**
     * The parent share request.
     */
    private ShareRequestTask task;

    /**
     * Creates a new instance with reference to the parent share request.
     * 
     * @param task
     *            the parent share request
     */
    ShareSuccessRunnable(ShareRequestTask task) {
        this.task = task;
    }

    /**
     * Pops up the result message of the share request.
     */
    @Override
    public final void run() {
        ShareActivity.showMessage(task.listener.activity, task.listener.activity,
                ShareActivity.getShareHelper(task.listener.activity).result.message);
    }

}
