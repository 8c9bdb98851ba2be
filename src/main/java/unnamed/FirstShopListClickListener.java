/*
 * Click handler on the login view that navigates with an action of type 20 and action 10, whose
 * target is the application's appKey.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import org.peldevik.client2791147.MyApplication;
import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.WeShopLoginView;

public final class FirstShopListClickListener implements View.OnClickListener {
	
	private WeShopLoginView view;

	public FirstShopListClickListener(final WeShopLoginView weshoploginview) {
		super();
		view = weshoploginview;
	}

	public final void onClick(View v) {
		// A null or empty appKey shows a short warning toast and returns early, so Navigator is
		// never called with an empty target.
		if (MyApplication.appKey == null || MyApplication.appKey.equals("")) {
			Toast.makeText(
					WeShopLoginView.getActivity(view),
					WeShopLoginView.getActivity(view).getResources().getString(R.string.warnstring17), Toast.LENGTH_SHORT).show();
			return;
		}
		ActionItem actionitem = new ActionItem();
		actionitem.type = 20;
		actionitem.action = 10;
		actionitem.target = MyApplication.appKey;
		Navigator.navigate(WeShopLoginView.getActivity(view), actionitem, null);
	}
}
