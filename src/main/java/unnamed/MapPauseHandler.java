/*
 * Pauses the map view returned by the static CListMapView.getMapView().
 */
package unnamed;

import org.peldevik.client2791147.view.CListMapView;

public class MapPauseHandler {

    public MapPauseHandler(CListMapView view) {
    }

    public void pauseMap() {
        CListMapView.getMapView().onPause();
    }

}
