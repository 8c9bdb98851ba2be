/*
 * Click handler for the buy button. When the page's follow flag is set, it opens the parameter
 * panel with an animation. Otherwise, once DensityUtil.checkLogin passes, it navigates with a type
 * 230 action that carries the item, the SKU and the quantity.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class BuyClickListener implements View.OnClickListener {
	private WeShopDetailPageView page;

	public BuyClickListener(WeShopDetailPageView page) {
		this.page = page;
	}

	public final void onClick(View view) {
		if (WeShopDetailPageView.getFollowFlag(this.page)) {
			WeShopDetailPageView.getParamLayout(this.page).setVisibility(View.VISIBLE);
			// View.setRotation exists only from API 11, so older devices keep the arrow unrotated.
			if (Build.VERSION.SDK_INT >= 11) {
				WeShopDetailPageView.getExpandImage(this.page).setRotation(180.0F);
			}

			(new ProgressAnimTask(this.page)).execute(
					Math.abs(WeShopDetailPageView.getParamLayout(this.page).getHeight()), 15);
		} else if (DensityUtil.checkLogin((Context) WeShopDetailPageView.getActivity(this.page))) {
			// For example, item 12, no SKU (-1) and quantity 3 give
			// "?ItemID=12&SkuID=-1&BuyCount=3".
			String params = "?ItemID=" + WeShopDetailPageView.getItemCode(this.page) + "&SkuID=" + WeShopDetailPageView.getSelectedSkuId(this.page) + "&BuyCount=" + WeShopDetailPageView.getQuantityRange(this.page).getValue();
			ActionItem item = new ActionItem();
			item.type = 230;
			item.params = params;
			Navigator.navigate(WeShopDetailPageView.getActivity(this.page), item, null);
		}

	}
}
