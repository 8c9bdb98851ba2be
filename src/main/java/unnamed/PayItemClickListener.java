package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.WeShopPayActivity;

/**
 * A {@link View.OnClickListener} that starts the payment process of a selected channel.
 */
final class PayItemClickListener implements View.OnClickListener {
    /**
     * Reference to the parent adapter.
     */
    private PayItemAdapter adapter;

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
    PayItemClickListener(PayItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Starts the payment task for the selected channel; type 1 requires a logged-in user, type 2
     * shows a progress dialog first.
     */
    @Override
    public final void onClick(View v) {
        switch (((PayItem) adapter.items.get(position)).payType) {
            case 1:
                if ((new LoginChecker(adapter.activity)).isLoggedIn()) {
                    new PayTask2(adapter.activity, WeShopPayActivity.getOrderId(adapter.activity),
                            WeShopPayActivity.getOrderIds(adapter.activity), adapter.context,
                            ((PayItem) adapter.items.get(position)).payType).execute();
                }
                break;
            case 2:
                WeShopPayActivity.setProgressDialog(adapter.activity,
                        ProgressDialog.show(
                                adapter.activity,
                                "",
                                adapter.activity
                                        .getString(R.string.paying)));
                new PayTask2(adapter.activity, WeShopPayActivity.getOrderId(adapter.activity),
                        WeShopPayActivity.getOrderIds(adapter.activity), adapter.context,
                        ((PayItem) adapter.items.get(position)).payType).execute();
                break;
            default:
                break;
        }
    }

}
