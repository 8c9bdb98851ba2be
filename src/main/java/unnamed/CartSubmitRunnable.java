/*
 * Only starts a new thread for CartSubmitTask, so the blocking HTTP request does not run on the
 * thread executing this posted runnable.
 */
package unnamed;

/**
 * Runnable wrapper around CartSubmitTask
 */

final class CartSubmitRunnable implements Runnable {

    final CartSubmitClickListener outer;

    CartSubmitRunnable(CartSubmitClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        new Thread(new CartSubmitTask(this)).start();
    }
}
