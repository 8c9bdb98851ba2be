package unnamed;

import android.content.DialogInterface;

/**
 * A {@link DialogInterface.OnClickListener} that passes the parent task's activity to
 * {@link PayListUtil#refresh}.
 */
final class PayRefreshListener implements DialogInterface.OnClickListener {
    /**
     * Reference to the parent async task.
     */
    private PayTask2 task;

    /**
     * Creates a new instance with reference to the parent async task.
     * 
     * @param ref
     *            the reference to the parent async task
     */
    PayRefreshListener(PayTask2 ref) {
        this.task = ref;
    }

    /**
     * Calls {@link PayListUtil#refresh} with the parent task's activity.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PayListUtil.refresh(task.activity);
    }

}
