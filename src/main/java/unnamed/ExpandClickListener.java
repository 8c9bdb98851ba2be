/*
 * Toggles the detail page's parameter section when tapped, and does nothing while isSkuSelected is
 * true. With the follow flag set, it makes the parameter layout visible and turns the expand image
 * to 180 degrees, otherwise to 360. Either way, a ProgressAnimTask runs with the layout's absolute
 * height and 15 or -22.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class ExpandClickListener implements View.OnClickListener {
	private WeShopDetailPageView view1;
    public ExpandClickListener(WeShopDetailPageView view) {
        super();
		view1 = view;
    }

	@Override
	public final void onClick(View view) {
		if (!WeShopDetailPageView.isSkuSelected(this.view1)){
			if (WeShopDetailPageView.getFollowFlag(this.view1)) {
				WeShopDetailPageView.getParamLayout(this.view1).setVisibility(View.VISIBLE);
				// setRotation needs API 11
				if (Build.VERSION.SDK_INT>= 11){
					WeShopDetailPageView.getExpandImage(this.view1).setRotation(180f);
				}
				new ProgressAnimTask(this.view1).execute(Math.abs(WeShopDetailPageView.getParamLayout(this.view1).getHeight()), 15);
			} else {
				if (Build.VERSION.SDK_INT>= 11){
					WeShopDetailPageView.getExpandImage(this.view1).setRotation(360f);
				}
				new ProgressAnimTask(this.view1).execute(Math.abs(WeShopDetailPageView.getParamLayout(this.view1).getHeight()), -22);
			}
		}
	}
}
