/*
 * Handles a tap on one row of the city-selection list: rows at or past the current level either
 * drill down or finish with the selection, and rows below the level close the screen. It works on
 * the adapter's owning view through static accessors on WeShopSelectCityView, reading its level,
 * progress dialog, pre-city list and activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.peldevik.client2791147.view.WeShopSelectCityView;

final class CityItemClickListener implements View.OnClickListener {
	/**
	 * Both fields are package-visible because CityListLoader2 reads the adapter and the tapped
	 * position through this listener.
	 */
	final CitySelectAdapter adapter;
	final int position;

	CityItemClickListener(CitySelectAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		WeShopSelectCityView.getProgressDialog(
				adapter.view).show();
		// A row at position >= level is a city entry, while lower positions are the rows the
		// adapter shades as leading back.
		if (this.position >= WeShopSelectCityView.getLevel(adapter.view)) {
			if (WeShopSelectCityView
					.getLevel(adapter.view) < 2) {
				// Below level 2, the sub-city lookup runs off the main thread in CityListLoader2.
				new Thread(
						new CityListLoader2(this))
						.start();
			} else {
				// At level 2 or above, the tapped entry is appended to the pre-city list, and that
				// list goes back under "preCity" with result code 10000.
				WeShopSelectCityView.getPreCityList(
						adapter.view).add(
						this.adapter.items
								.get(this.position));
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("preCity",
						WeShopSelectCityView
								.getPreCityList(this.adapter.view));
				intent.putExtras(bundle);
				WeShopSelectCityView.getActivity(
						this.adapter.view)
						.setResult(10000, intent);
				WeShopSelectCityView.getActivity(
						this.adapter.view).finish();
			}
		} else if (this.position == 1) {
			// Position 1 only gets here when the level is at least 2, and it closes the screen
			// without setting a result.
			WeShopSelectCityView.getActivity(
					this.adapter.view).finish();
		} else if (this.position == 0) {
			if (WeShopSelectCityView
					.getLevel(this.adapter.view) == 2) {
				// Position 0 at level 2 also sets result code 10001 before closing.
				WeShopSelectCityView.getActivity(
						this.adapter.view).setResult(
						10001);
			}
			WeShopSelectCityView.getActivity(
					this.adapter.view).finish();
		}

		WeShopSelectCityView.getProgressDialog(
				this.adapter.view).dismiss();
	}
}
