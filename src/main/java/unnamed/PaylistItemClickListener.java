package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import org.peldevik.client2791147.PaylistActivity;
import org.peldevik.client2791147.R;

/**
 * A {@link View.OnClickListener} that starts the payment process of a selected channel.
 */
final class PaylistItemClickListener implements View.OnClickListener {
    /**
     * Reference to the parent adapter.
     */
    private PaylistAdapter adapter;

    /**
     * The index of the selected payment channel.
     */
    private int position;

    /**
     * Creates a new instance with reference to the parent adapter and the index of selected
     * payment channel.
     * 
     * @param adapter
     *            reference to the parent adapter
     * @param position
     *            the index of the selected payment channel
     */
    PaylistItemClickListener(PaylistAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Starts the payment task for the selected channel; type 1 requires a logged-in user, type 2
     * shows a progress dialog first.
     */
    @Override
    public final void onClick(View v) {
        switch (((PaylistItem) adapter.items.get(position)).payType) {
            case 1:
                if ((new LoginChecker(adapter.activity)).isLoggedIn()) {
                    new PayTask(adapter.activity, adapter.activity.actionItem, adapter.context,
                            ((PaylistItem) adapter.items.get(position)).payType).execute();
                }
                break;
            case 2:
                PaylistActivity.setProgressDialog(adapter.activity,
                        ProgressDialog.show(adapter.activity, "", adapter.activity
                                .getString(R.string.paying)));
                new PayTask(adapter.activity, adapter.activity.actionItem, adapter.context,
                        ((PaylistItem) adapter.items.get(position)).payType).execute();
                break;
            default:
                break;
        }
    }

}
