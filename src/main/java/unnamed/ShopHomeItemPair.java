/*
 * One row of the shop home grid: a left product and an optional right one.
 */
package unnamed;

import org.peldevik.client2791147.view.WeShopShopHomeView;

public final class ShopHomeItemPair {
	public ProductItem left;
	public ProductItem right;

	public ShopHomeItemPair(WeShopShopHomeView view) {
	}
}
