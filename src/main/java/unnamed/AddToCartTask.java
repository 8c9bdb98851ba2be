/*
 * Worker-thread body started by ToggleExpandListener. It reads the item id, the selected SKU id
 * and the quantity from the page, sends them to the cart-add endpoint, and posts the matching
 * success, error or exception updater through the page's handler. The loading indicator shown
 * before the thread starts is dismissed on both the normal and the exception path.
 */
package unnamed;

import org.peldevik.client2791147.BaseActivity;
import org.peldevik.client2791147.view.WeShopDetailPageView;

final class AddToCartTask implements Runnable {
	final ToggleExpandListener owner;

	AddToCartTask(ToggleExpandListener owner) {
		this.owner = owner;
	}

	public final void run() {
		try {
			BaseActivity activity = WeShopDetailPageView.getActivity(this.owner.page);
			long itemId = WeShopDetailPageView.getItemCode(this.owner.page);
			long skuId = WeShopDetailPageView.getSelectedSkuId(this.owner.page);
			int count = WeShopDetailPageView.getQuantityRange(this.owner.page).getValue();
			// For item 12, no SKU chosen (-1) and quantity 2, the query reads
			// "?ItemID=12&SkuId=-1&Num=2", followed by the common params.
			String url =ServerConfig.getBaseUrl(activity, "") + "/weshop/order/WsShopCartAdd." + ServerConfig.extension +
                "?ItemID=" + itemId +
                "&SkuId=" + skuId +
                "&Num=" + count +
                ServerConfig.getCommonParams(activity);

			AddCartResponse response = new AddCartResponse(HttpHelper.loadJson(activity, url, 0, true, false));
			if(response.result.success) {
				// A success with a cart count of 0 or less posts nothing, so the user sees no
				// message.
				if(response.cartCount > 0) {
					WeShopDetailPageView.getHandler(this.owner.page).post(new AddToCartSuccessUpdater(this, response));
				}
			} else {
				WeShopDetailPageView.getHandler(this.owner.page).post(new AddToCartErrorUpdater(this, response));
			}

			// This runs right after posting, so the dismiss here can happen before the posted
			// updater runs.
			WeShopDetailPageView.getImageLoader(this.owner.page).dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			WeShopDetailPageView.getImageLoader(this.owner.page).dismiss();
			WeShopDetailPageView.getHandler(this.owner.page).post(new AddToCartExceptionUpdater(this, e));
		}

	}
}
