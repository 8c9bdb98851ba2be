/*
 * Passes a saved Bundle to onRestoreInstanceState of the map view from the static
 * CListMapView.getMapView().
 */
package unnamed;

import android.os.Bundle;

import org.peldevik.client2791147.view.CListMapView;

public class MapStateRestorer {

    public MapStateRestorer(CListMapView view) {
    }

    public void restoreState(Bundle state) {
        CListMapView.getMapView().onRestoreInstanceState(state);
    }

}
