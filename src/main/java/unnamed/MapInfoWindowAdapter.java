/*
 * Supplies the marker info window for the map: one map_popview layout is inflated in the
 * constructor and reused for every marker, with its title text replaced on each call. Because
 * getInfoWindow returns that view, it replaces the whole default window, and getInfoContents
 * returns null.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.peldevik.client2791147.R;
import org.peldevik.client2791147.view.CListGMapView;

public final class MapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter
{
	private final View infoView;
	
	public MapInfoWindowAdapter(CListGMapView view)
	{
		infoView = view.getLayoutInflater().inflate(R.layout.map_popview, null);
	}

	@Override
    public final View getInfoWindow(Marker marker)
    {
		RenderMarker(marker, infoView);
		return infoView;
    }

	@Override
    public final View getInfoContents(Marker arg0)
    {
	    return null;
    }
	
	/**
	 * just changes the content of the window
	 */
	private void RenderMarker(Marker marker, View view)
	{
		final String STRING_EMPTY = "";	
		
		// window title 
		String title = marker.getTitle();
		TextView titleUi = ((TextView) view.findViewById(R.id.title));
		// A marker without a title gets empty text, so a previous marker's title does not carry
		// over into the shared view.
		if (title != null)
		{
			SpannableString titleText = new SpannableString(title);			
			titleText.setSpan(new ForegroundColorSpan(Color.WHITE), 0, titleText.length(), 0);
			titleUi.setText(titleText);
		}
		else
		{
			titleUi.setText(STRING_EMPTY);
		}
	}
}
