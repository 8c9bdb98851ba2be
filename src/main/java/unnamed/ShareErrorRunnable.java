package unnamed;

import org.peldevik.client2791147.ShareActivity;

/**
 * A runnable that pops up the error message of a share request.
 */
final class ShareErrorRunnable implements Runnable {
    /**
     * The parent share request.
     */
    private ShareRequestTask task;

    /**
     * The error that display.
     */
    private Exception e;

    /**
     * Creates a new instance with reference to the parent share request.
     * 
     * @param runnable
     *            the parent share request
     * @param exception
     *            the error that display
     */
    ShareErrorRunnable(ShareRequestTask runnable, Exception exception) {
        this.task = runnable;
        this.e = exception;
    }

    /**
     * Pops up the error message of a share request.
     */
    @Override
    public final void run() {
        ShareActivity.showMessage(task.listener.activity, task.listener.activity, e.getMessage());
    }

}
