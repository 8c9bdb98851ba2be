/*
 * Saves the map view's instance state into the Bundle passed to restoreState; the constructor
 * argument is not kept.
 */
package unnamed;

import android.os.Bundle;

import org.peldevik.client2791147.view.CListMapView;

public final class MapSaveCallback implements StateRestorable {

	public MapSaveCallback(CListMapView holder) {
	}

	@Override
	public final void restoreState(Bundle outState) {
		CListMapView.getMapView().onSaveInstanceState(outState);
	}
}
