/*
 * Reacts to gallery swipes in the album: it updates the "n/N" counter and lets the activity's main
 * view take touches only while the first picture is shown.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

import org.peldevik.client2791147.AlbumActivity;

final class AlbumSelectionListener implements OnItemSelectedListener {
	private AlbumLayout layout;

	AlbumSelectionListener(final AlbumLayout layout,final AlbumActivity activity){
		this.layout = layout;
	}
	
	@Override
	public final void onItemSelected(final AdapterView parent,final View view,
			final int position, final long id) {
		// Position 0 is the first picture, the only one where mainView is made touchable.
		if(position == 0){
			layout.activity.mainView.setTouchable(true);
		}
		else{
			layout.activity.mainView.setTouchable(false);
		}
        // Positions are zero-based, so position 2 of five pictures shows "3/5".
        AlbumActivity.getNumberView(layout.activity).setText(new StringBuilder().append(position + 1).append("/").append(AlbumActivity.getPicPaths(layout.activity).length).toString());

	}

	@Override
	public final void onNothingSelected(final AdapterView parent) {}
}
