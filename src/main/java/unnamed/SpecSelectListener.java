/*
 * Click handler for the second-level (sub-spec) SKU buttons, the counterpart of SkuSelectListener.
 * It toggles the clicked button as a single choice and disables specs that have no SKU for the
 * chosen sub-spec. When a spec is also chosen, it sets the stock text, quantity limit, price text
 * and SKU id from the same row-per-spec skus array. Both listeners share the page's selection
 * fields.
 */
package unnamed;

import android.view.View;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.component.MyBorderTextView;
import org.peldevik.client2791147.view.WeShopDetailPageView;

public final class SpecSelectListener implements View.OnClickListener {
	private WeShopDetailPageView page;

	public SpecSelectListener(WeShopDetailPageView page) {
		this.page = page;
	}

	public final void onClick(View view) {
		MyBorderTextView skuButton = (MyBorderTextView) view;
		int index;
		MyBorderTextView[] buttons;
		int count;
		int i;
		// Unchecking clears the sub-spec index and the stock text and re-enables every spec
		// button; selectedSku is left as it was.
		if (skuButton.getChecked()) {
			skuButton.setChecked(false);
			WeShopDetailPageView.setSelectedSubSku(this.page, -1);
			WeShopDetailPageView.getStorageText(this.page).setText("");
			skuButton.invalidate();
			buttons = WeShopDetailPageView.getSkuButtons(this.page);
			count = buttons.length;

			for (i = 0; i < count; ++i) {
				index = i;
				buttons[index].setEnabled(true);
			}
		} else {
			// Unchecks every other sub-spec button so only the clicked one stays checked.
			for (i = 0; i < WeShopDetailPageView.getSubSkuButtons(this.page).length; ++i) {
				if (view != WeShopDetailPageView.getSubSkuButtons(this.page)[i]) {
					WeShopDetailPageView.getSubSkuButtons(this.page)[i].setChecked(false);
					WeShopDetailPageView.getSubSkuButtons(this.page)[i].invalidate();
				} else {
					WeShopDetailPageView.getSubSkuButtons(this.page)[i].setChecked(true);
					WeShopDetailPageView.setSelectedSubSku(this.page, i);
					WeShopDetailPageView.getSubSkuButtons(this.page)[i].invalidate();
				}
			}
		}

		if (WeShopDetailPageView.getSelectedSubSku(this.page) != -1) {
			// disable the specs that have no sku for the chosen sub-spec
			for (i = 0; i < WeShopDetailPageView.getDetail(this.page).item.skuNames.size(); ++i) {
				// A null entry in skus marks a missing combination; for example, with 4 sub-specs
				// and sub-spec 2, spec 1 is checked at index 1*4+2 = 6.
				if (WeShopDetailPageView.getDetail(this.page).item.skus[i * WeShopDetailPageView.getDetail(this.page).item.subSkuNames.size() + WeShopDetailPageView.getSelectedSubSku(this.page)] == null) {
					WeShopDetailPageView.getSkuButtons(this.page)[i].setEnabled(false);
				} else {
					WeShopDetailPageView.getSkuButtons(this.page)[i].setEnabled(true);
				}
			}

			// With only a sub-spec chosen, nothing else is updated; the values wait for a spec to
			// be picked.
			if (WeShopDetailPageView.getSelectedSku(this.page) != -1) {
				i = WeShopDetailPageView.getDetail(this.page).item.skus[WeShopDetailPageView.getSelectedSku(this.page) * WeShopDetailPageView.getDetail(this.page).item.subSkuNames.size() + WeShopDetailPageView.getSelectedSubSku(this.page)].storage;
				WeShopDetailPageView.getStorageText(this.page).setText(WeShopDetailPageView.getActivity(this.page).getString(R.string.shopstorage).replace("#", String.valueOf(i)));
				// The quantity cannot exceed the storage of this combination.
				WeShopDetailPageView.getQuantityRange(this.page).setMax(i);
				WeShopDetailPageView.setUnitPrice(this.page, Double.parseDouble(WeShopDetailPageView.getDetail(this.page).item.skus[WeShopDetailPageView.getSelectedSku(this.page) * WeShopDetailPageView.getDetail(this.page).item.subSkuNames.size() + WeShopDetailPageView.getSelectedSubSku(this.page)].price));
				// Shows unit price times current quantity with two decimals after the currency.
				WeShopDetailPageView.getPriceText(this.page).setText(WeShopDetailPageView.getDetail(this.page).item.price.currency + String.format("%.2f", new Object[]{Double.valueOf(WeShopDetailPageView.getUnitPrice(this.page) * (double) WeShopDetailPageView.getQuantityRange(this.page).getValue())}));
				WeShopDetailPageView.setSelectedSkuId(this.page, WeShopDetailPageView.getDetail(this.page).item.skus[WeShopDetailPageView.getSelectedSku(this.page) * WeShopDetailPageView.getDetail(this.page).item.subSkuNames.size() + WeShopDetailPageView.getSelectedSubSku(this.page)].id);
			}
		} else {
			// Reached after a deselect: the limit, price and SKU id go back to the item defaults
			// (99999, base amount, -1), even if a spec is still checked.
			WeShopDetailPageView.getQuantityRange(this.page).setMax(99999);
			WeShopDetailPageView.setUnitPrice(this.page, Double.parseDouble(WeShopDetailPageView.getDetail(this.page).item.price.amount));
			WeShopDetailPageView.getPriceText(this.page).setText(WeShopDetailPageView.getDetail(this.page).item.price.currency + String.format("%.2f", new Object[]{Double.valueOf(WeShopDetailPageView.getUnitPrice(this.page) * (double) WeShopDetailPageView.getQuantityRange(this.page).getValue())}));
			WeShopDetailPageView.setSelectedSkuId(this.page, -1L);
		}

	}
}
