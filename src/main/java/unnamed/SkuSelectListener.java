/*
 * Click handler for the first-level SKU buttons of the detail page. A click either clears the
 * selection or checks only the clicked button, like a radio group. It then recomputes the stock
 * text, quantity limit, price text and selected SKU id from the page's shared selection state.
 * SpecSelectListener updates the same state from the sub-spec side, so both must read item.skus
 * with the same layout.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.MyBorderTextView;
import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class SkuSelectListener implements View.OnClickListener {
	private WeShopDetailPageView page;

	public SkuSelectListener(WeShopDetailPageView page) {
		this.page = page;
	}

	public final void onClick(View view) {
		MyBorderTextView button = (MyBorderTextView) view;
		MyBorderTextView[] subButtons;
		int index;
		int i;
		// Clicking a button that is already checked deselects it: the spec index and the SKU id
		// drop to -1 and the stock text is cleared.
		if (button.getChecked()) {
			button.setChecked(false);
			WeShopDetailPageView.setSelectedSku(this.page, -1);
			WeShopDetailPageView.setSelectedSkuId(this.page, -1L);
			WeShopDetailPageView.getStorageText(this.page).setText("");
			button.invalidate();
			// With no spec chosen, every sub-spec becomes selectable again.
			if (WeShopDetailPageView.getDetail(this.page).item.hasSubSku) {
				subButtons = WeShopDetailPageView.getSubSkuButtons(this.page);
				int count = subButtons.length;

				for (i = 0; i < count; ++i) {
					index = i;
					subButtons[index].setEnabled(true);
				}
			}
		} else {
			// Every other button is unchecked so that at most one spec stays checked;
			// setSelectedSku records the clicked index.
			for (i = 0; i < WeShopDetailPageView.getSkuButtons(this.page).length; ++i) {
				if (view != WeShopDetailPageView.getSkuButtons(this.page)[i]) {
					WeShopDetailPageView.getSkuButtons(this.page)[i].setChecked(false);
					WeShopDetailPageView.getSkuButtons(this.page)[i].invalidate();
				} else {
					WeShopDetailPageView.getSkuButtons(this.page)[i].setChecked(true);
					WeShopDetailPageView.setSelectedSku(this.page, i);
					WeShopDetailPageView.getSkuButtons(this.page)[i].invalidate();
				}
			}
		}

		// After a deselect, selectedSku is -1 and control falls through to the reset branch below.
		if (WeShopDetailPageView.getSelectedSku(this.page) != -1) {
			if (WeShopDetailPageView.getDetail(this.page).item.hasSubSku) {
				WeShopDetailPageView.refreshSubSkuEnabled(this.page);
			}

			// Stock, price and id are known only once the full combination is chosen, or when the
			// item has no second level.
			if (WeShopDetailPageView.getSelectedSubSku(this.page) != -1 || !WeShopDetailPageView.getDetail(this.page).item.hasSubSku) {
				// skus is laid out row by row: one row per spec, one column per sub-spec
				SkuInfo[] skus = WeShopDetailPageView.getDetail(this.page).item.skus;
				// For example, with 3 sub-specs, spec 2 and sub-spec 1 give 2*3+1 = 7; without
				// sub-specs the index is just the spec index.
				i = WeShopDetailPageView.getSelectedSku(this.page) * (WeShopDetailPageView.getDetail(this.page).item.hasSubSku ? WeShopDetailPageView.getDetail(this.page).item.subSkuNames.size() : 1);
				index = WeShopDetailPageView.getDetail(this.page).item.hasSubSku ? WeShopDetailPageView.getSelectedSubSku(this.page) : 0;
				// The chosen SKU's storage caps the quantity picker and replaces the "#" in the
				// shopstorage string.
				int stock = skus[i + index].storage;
				WeShopDetailPageView.getStorageText(this.page).setText(WeShopDetailPageView.getActivity(this.page).getString(R.string.shopstorage).replace("#", String.valueOf(stock)));
				WeShopDetailPageView.getQuantityRange(this.page).setMax(stock);
				WeShopDetailPageView pageForPrice = this.page;
				SkuInfo[] priceSkus = WeShopDetailPageView.getDetail(this.page).item.skus;
				int priceOffset = WeShopDetailPageView.getSelectedSku(this.page) * (WeShopDetailPageView.getDetail(this.page).item.hasSubSku ? WeShopDetailPageView.getDetail(this.page).item.subSkuNames.size() : 1);
				int priceSubIndex = WeShopDetailPageView.getDetail(this.page).item.hasSubSku ? WeShopDetailPageView.getSelectedSubSku(this.page) : 0;
				// price is a string parsed with Double.parseDouble, so a non-numeric value throws
				// NumberFormatException.
				WeShopDetailPageView.setUnitPrice(pageForPrice, Double.parseDouble(priceSkus[priceOffset + priceSubIndex].price));
				// The shown total is unit price times current quantity with two decimals; for
				// example, 12.5 × 3 gives the currency followed by 37.50.
				WeShopDetailPageView.getPriceText(this.page).setText(WeShopDetailPageView.getDetail(this.page).item.price.currency + String.format("%.2f", new Object[]{Double.valueOf(WeShopDetailPageView.getUnitPrice(this.page) * (double) WeShopDetailPageView.getQuantityRange(this.page).getValue())}));
				WeShopDetailPageView pageForSkuId = this.page;
				SkuInfo[] idSkus = WeShopDetailPageView.getDetail(this.page).item.skus;
				i = WeShopDetailPageView.getSelectedSku(this.page);
				int subSpecCount;
				if (WeShopDetailPageView.getDetail(this.page).item.hasSubSku) {
					subSpecCount = WeShopDetailPageView.getDetail(this.page).item.subSkuNames.size();
				} else {
					subSpecCount = 1;
				}

				// Same offset as above, computed again to pick the id that AddToCartTask and
				// BuyClickListener send.
				int offset = i * subSpecCount;
				int subIndex;
				if (WeShopDetailPageView.getDetail(this.page).item.hasSubSku) {
					subIndex = WeShopDetailPageView.getSelectedSubSku(this.page);
				} else {
					subIndex = 0;
				}

				WeShopDetailPageView.setSelectedSkuId(pageForSkuId, idSkus[offset + subIndex].id);
			}
		} else {
			// With no spec selected, the quantity limit goes back to 99999, the price to the
			// item's base amount and the SKU id to -1.
			WeShopDetailPageView.getQuantityRange(this.page).setMax(99999);
			WeShopDetailPageView.setUnitPrice(this.page, Double.parseDouble(WeShopDetailPageView.getDetail(this.page).item.price.amount));
			WeShopDetailPageView.getPriceText(this.page).setText(WeShopDetailPageView.getDetail(this.page).item.price.currency + String.format("%.2f", new Object[]{Double.valueOf(WeShopDetailPageView.getUnitPrice(this.page) * (double) WeShopDetailPageView.getQuantityRange(this.page).getValue())}));
			WeShopDetailPageView.setSelectedSkuId(this.page, -1L);
		}

	}
}
