package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.main;
import org.peldevik.client2791147.view.WeShopMyOrderView;

public final class MyOrderHomeClickListener implements View.OnClickListener {
    private WeShopMyOrderView orderView;

    public MyOrderHomeClickListener(WeShopMyOrderView view) {
        this.orderView = view;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(WeShopMyOrderView.getActivity(orderView), main.class);
        // Together the two flags reuse a running main activity and close the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        WeShopMyOrderView.getActivity(orderView).startActivity(intent);
    }
}
