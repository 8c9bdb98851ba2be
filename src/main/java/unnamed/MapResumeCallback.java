/*
 * Refresh hook that resumes the map view; it keeps nothing from its constructor argument.
 */
package unnamed;

import org.peldevik.client2791147.view.CListMapView;

public final class MapResumeCallback implements RefreshCallback {

	public MapResumeCallback(CListMapView holder) {

	}

	@Override
	public final void onRefresh() {
		CListMapView.getMapView().onResume();
	}
}
